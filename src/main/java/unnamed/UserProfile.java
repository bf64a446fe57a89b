/*
 * Plain mutable record; a fresh instance has empty strings, sex 1 and filled 0.
 */
package unnamed;

/**
 * The user's own data, kept by UserProfileManager.
 */
public class UserProfile {
    public String firstName = "";
    public String lastName = "";
    // 1 male, 2 female
    public int sex = 1;
    // 1 when names and sign are all set
    public int filled = 0;
    // a sign such as "鼠", or empty
    public String zodiac = "";
}
