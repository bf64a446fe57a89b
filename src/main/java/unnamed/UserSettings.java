/*
 * Plain holder filled by UserProfileManager.getSettings; all four switches default to on.
 */
package unnamed;

/**
 * Notification switches: 1 on, 0 off.
 */
public class UserSettings {
    public int almanacNotify = 1;
    public int fortuneNotify = 1;
    public int adNotify = 1;
    public int updateNotify = 1;
}
