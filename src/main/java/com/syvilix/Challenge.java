/*
 * Defines each challenge of LVL_1 and LVL_2 as a fixed row: level, order number, JSON path, and
 * silver and gold thresholds. Progress is kept in SyviLixGame.prefs. Start counts and best times
 * are written on new threads through StartCountTask and SaveTimeTask, and the getters read them
 * back synchronously. The stored best time also carries state: 0 when nothing is saved and -1 when
 * skipped, which isUnlocked and isSkipped rely on. find locates a challenge by level and number,
 * not by constant name or ordinal.
 */
package com.syvilix;

import com.ui.layout.TextUtil;

public enum Challenge {
    /**
     * The second value is the order within the level and the third is the file name, and neither
     * has to match the constant name: CAHLLENGE_1_04 is number 4 and loads challenges/1_18.json.
     * Numbers must stay contiguous from 1 in each level, because unlocking and the Next button
     * look up number minus or plus one.
     */
    CAHLLENGE_1_01(Level.LVL_1, 1, "1_1", 2.5f, 1.8f),
    CAHLLENGE_1_02(Level.LVL_1, 2, "1_2", 3.0f, 2.2f),
    CAHLLENGE_1_03(Level.LVL_1, 3, "1_3", 3.0f, 2.2f),
    CAHLLENGE_1_04(Level.LVL_1, 4, "1_18", 3.0f, 2.3f),
    CAHLLENGE_1_05(Level.LVL_1, 5, "1_17", 3.0f, 2.2f),
    CAHLLENGE_1_06(Level.LVL_1, 6, "1_19", 3.0f, 2.3f),
    CAHLLENGE_1_36(Level.LVL_1, 7, "1_36", 3.4f, 2.6f),
    CAHLLENGE_1_07(Level.LVL_1, 8, "1_27", 3.1f, 2.4f),
    CAHLLENGE_1_08(Level.LVL_1, 9, "1_16", 4.0f, 3.4f),
    CAHLLENGE_1_35(Level.LVL_1, 10, "1_35", 3.5f, 2.9f),
    CAHLLENGE_1_09(Level.LVL_1, 11, "1_6", 4.0f, 3.3f),
    CAHLLENGE_1_10(Level.LVL_1, 12, "1_5", 3.8f, 2.8f),
    CAHLLENGE_1_11(Level.LVL_1, 13, "1_8", 3.0f, 2.3f),
    CAHLLENGE_1_14(Level.LVL_1, 14, "1_20", 4.0f, 3.2f),
    CAHLLENGE_1_12(Level.LVL_1, 15, "1_4", 4.8f, 4.0f),
    CAHLLENGE_1_13(Level.LVL_1, 16, "1_12", 4.4f, 3.6f),
    CAHLLENGE_1_15(Level.LVL_1, 17, "1_15", 3.4f, 2.6f),
    CAHLLENGE_1_32(Level.LVL_1, 18, "1_32", 3.4f, 2.6f),
    CAHLLENGE_1_17(Level.LVL_1, 19, "1_14", 3.4f, 2.6f),
    CAHLLENGE_1_18(Level.LVL_1, 20, "1_22", 5.1f, 3.7f),
    CAHLLENGE_1_16(Level.LVL_1, 21, "1_31", 4.6f, 3.7f),
    CAHLLENGE_1_19(Level.LVL_1, 22, "1_23", 4.4f, 3.6f),
    CAHLLENGE_1_20(Level.LVL_1, 23, "1_10", 4.2f, 3.2f),
    CAHLLENGE_1_21(Level.LVL_1, 24, "1_11", 4.6f, 2.9f),
    CAHLLENGE_1_22(Level.LVL_1, 25, "1_28", 6.5f, 5.5f),
    CAHLLENGE_1_23(Level.LVL_1, 26, "1_9", 4.0f, 3.0f),
    CAHLLENGE_1_24(Level.LVL_1, 27, "1_29", 5.9f, 4.9f),
    CAHLLENGE_1_25(Level.LVL_1, 28, "1_7", 4.0f, 3.6f),
    CAHLLENGE_1_28(Level.LVL_1, 29, "1_13", 5.5f, 4.5f),
    CAHLLENGE_1_26(Level.LVL_1, 30, "1_21", 5.5f, 4.3f),
    CAHLLENGE_1_27(Level.LVL_1, 31, "1_30", 5.0f, 4.2f),
    CAHLLENGE_1_29(Level.LVL_1, 32, "1_26", 6.4f, 5.4f),
    CAHLLENGE_1_37(Level.LVL_1, 33, "1_39", 7.0f, 5.5f),
    CAHLLENGE_1_30(Level.LVL_1, 34, "1_24", 4.5f, 3.7f),
    CAHLLENGE_1_31(Level.LVL_1, 35, "1_25", 9.4f, 8.2f),
    CAHLLENGE_1_33(Level.LVL_1, 36, "1_33", 7.0f, 6.0f),
    CAHLLENGE_1_34(Level.LVL_1, 37, "1_34", 8.0f, 5.5f),
    CAHLLENGE_1_38(Level.LVL_1, 38, "1_40", 8.0f, 6.4f),
    CAHLLENGE_1_39(Level.LVL_1, 39, "1_37", 9.0f, 7.7f),
    CAHLLENGE_1_40(Level.LVL_1, 40, "1_38", 20.0f, 14f),
    CAHLLENGE_2_01(Level.LVL_2, 1, "2_1", 4.2f, 3.7f),
    CAHLLENGE_2_18(Level.LVL_2, 2, "2_18", 4.4f, 3.9f),
    CAHLLENGE_2_02(Level.LVL_2, 3, "2_2", 4.6f, 4.1f),
    CAHLLENGE_2_05(Level.LVL_2, 4, "2_5", 2.9f, 2.5f),
    CAHLLENGE_2_04(Level.LVL_2, 5, "2_4", 5.8f, 5.1f),
    CAHLLENGE_2_11(Level.LVL_2, 6, "2_11", 6.9f, 6.1f),
    CAHLLENGE_2_03(Level.LVL_2, 7, "2_3", 4.5f, 3.9f),
    CAHLLENGE_2_17(Level.LVL_2, 8, "2_17", 6.9f, 6.3f),
    CAHLLENGE_2_20(Level.LVL_2, 9, "2_20", 6.1f, 5.6f),
    CAHLLENGE_2_19(Level.LVL_2, 10, "2_19", 5.0f, 4.5f),
    CAHLLENGE_2_06(Level.LVL_2, 11, "2_6", 6.2f, 5.5f),
    CAHLLENGE_2_07(Level.LVL_2, 12, "2_7", 4.9f, 4.2f),
    CAHLLENGE_2_13(Level.LVL_2, 13, "2_13", 7.3f, 6.6f),
    CAHLLENGE_2_22(Level.LVL_2, 14, "2_22", 9.5f, 8.9f),
    CAHLLENGE_2_08(Level.LVL_2, 15, "2_8", 4.2f, 3.7f),
    CAHLLENGE_2_09(Level.LVL_2, 16, "2_9", 6.5f, 5.8f),
    CAHLLENGE_2_21(Level.LVL_2, 17, "2_21", 5.5f, 4.9f),
    CAHLLENGE_2_14(Level.LVL_2, 18, "2_14", 8.5f, 7.8f),
    CAHLLENGE_2_10(Level.LVL_2, 19, "2_10", 6.6f, 5.8f),
    CAHLLENGE_2_12(Level.LVL_2, 20, "2_12", 6.2f, 5.7f),
    CAHLLENGE_2_16(Level.LVL_2, 21, "2_16", 8.2f, 7.5f),
    CAHLLENGE_2_15(Level.LVL_2, 22, "2_15", 7.9f, 7.3f);

    /**
     * Field initializers run before the constructor body, so folder is already set when jsonPath
     * is built from it.
     */
    private final String folder = "challenges/";
    /**
     * Part of the best-time preference key, after level name and number; SaveTimeTask writes the
     * same literal, so the two must change together.
     */
    private final String keySuffix = "dGVtcDE=";
    /**
     * Added to a time before it is stored (SaveTimeTask uses the same literal) and subtracted on
     * read; if the two differ, every stored time reads back shifted.
     */
    private final float timeOffset = 998.123f;
    Level level;
    int number;
    private String jsonPath;
    /**
     * A record at or below goldTime earns gold, and at or below silverTime earns silver. In every
     * constant goldTime is the lower of the two.
     */
    private float silverTime;
    private float goldTime;

    Challenge(Level lvl, int number, String path, float silverTime, float goldTime) {
        this.level = lvl;
        this.number = number;
        this.jsonPath = folder + path + ".json";
        this.silverTime = silverTime;
        this.goldTime = goldTime;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public float getSilverTime() {
        return silverTime;
    }

    public float getGoldTime() {
        return goldTime;
    }

    public int getNumber() {
        return number;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Returns at once; the count is written on a new thread, so getStartedTimes right after may
     * still return the old value.
     */
    public void recordStart() {
        new Thread(new StartCountTask(this)).start();
    }

    public int getStartedTimes() {
        return SyviLixGame.prefs.getInteger(level.getName() + number + "startedTimes", 0);
    }

    /**
     * Also asynchronous. SaveTimeTask keeps the stored value unless the new time is lower or the
     * stored one is 0 or below: stored 3.2 with new 3.5 keeps 3.2, stored 0 with new 3.5 stores
     * 3.5.
     */
    public void saveBestTime(float time) {
        new Thread(new SaveTimeTask(this, time)).start();
    }

    // the best time is stored encoded and shifted by the offset; 0 means none saved
    public float getBestTime() {
        // Reads the shifted string under the key SaveTimeTask writes, parses it and removes the
        // offset. The default is built from the offset itself, so a missing entry yields 998.123
        // minus 998.123. A saved 2.4 is stored as about 1000.523 and reads back as 2.4 up to float
        // rounding.
        return Float.parseFloat(TextUtil.combineSegments(SyviLixGame.prefs.getString(TextUtil.prefixValue(level.getName() + number + keySuffix),
                TextUtil.wrapToken("998.123")))) - timeOffset;
    }

    public boolean isUnlocked() {
        // A challenge unlocks when it is first in its level or the previous one has a nonzero
        // stored time. A skipped value of -1 also counts as nonzero here.
        return getNumber() == 1 || find(this.getLevel(), this.getNumber() - 1).getBestTime() != 0;
    }

    public boolean isSkipped() {
        // Only the exact skipped value -1 counts. A never-saved challenge reads 0 and does not
        // match.
        return find(this.getLevel(), this.getNumber()).getBestTime() == -1;
    }

    /**
     * Linear scan over all constants. Returns null when the level has no challenge with that
     * number, for example number 41 in LVL_1; ChallengePassedDialog uses that null to leave out
     * its Next button.
     */
    public static Challenge find(Level level, int number) {
        for (Challenge challenge : Challenge.values()) {
            if (challenge.getNumber() == number) {
                if (challenge.getLevel() == level) {
                    return challenge;
                }
            }
        }
        return null;
    }

    public void markSkipped() {
        // -1 is the skipped marker. SaveTimeTask overwrites any stored time with it, since a
        // non-positive argument is always written when the stored best is positive.
        saveBestTime(-1.0f);
    }
}
