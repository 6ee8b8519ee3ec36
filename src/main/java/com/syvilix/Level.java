/*
 * Describes each playable level and the rule that unlocks it. The per-level counts scan every
 * Challenge value and keep only those whose getLevel is this level, while the *Total counts take
 * every challenge in the game. A challenge counts as completed when its best time is positive, and
 * as silver or gold when that time is also at or below the challenge's threshold. isUnlocked
 * compares the game-wide totals with the level's three requirements, and LevelButton uses the
 * result to draw its lock and progress.
 */
package com.syvilix;

public enum Level {
    LVL_1("Level 1", "level1", "level1Thumbnail.png", -140f, 0, 0, 0),
    /**
     * LVL_2 needs 30 completed challenges, 20 at silver and 10 at gold, counted anywhere in the
     * game. LVL_1 requires zero of each, so it is always unlocked.
     */
    LVL_2("Level 2", "level2", "level2Thumbnail.png", -60f, 30, 20, 10);

    private String name, folder, thumbnailPath;
    private int requiredBronze, requiredSilver, requiredGold;
    private float yOffset;


    private Level(String name, String folder, String thumbnailPath, float yOffset, int requiredBronze,
                  int requiredSilver, int requiredGold) {
        this.name = name;
        this.folder = folder;
        this.thumbnailPath = thumbnailPath;
        this.requiredBronze = requiredBronze;
        this.requiredSilver = requiredSilver;
        this.requiredGold = requiredGold;
        this.yOffset = yOffset;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getName() {
        return name;
    }

    public int getRequiredBronze() {
        return requiredBronze;
    }

    public int getRequiredSilver() {
        return requiredSilver;
    }

    public int getRequiredGold() {
        return requiredGold;
    }

    /**
     * Each count method loops over all Challenge values on every call; nothing is cached.
     */
    public int countChallenges() {
        int total = 0;
        for (Challenge challenge : Challenge.values()) {
            if (challenge.getLevel() == this) {
                total++;
            }
        }
        return total;
    }

    public int countCompleted() {
        int total = 0;
        for (Challenge challenge : Challenge.values()) {
            if (challenge.getLevel() == this) {
                float bestTime = challenge.getBestTime();
                // A best time of 0 or below is treated as not completed.
                if (bestTime > 0) {
                    total++;
                }
            }
        }
        return total;
    }

    public int countSilver() {
        int total = 0;
        for (Challenge challenge : Challenge.values()) {
            if (challenge.getLevel() == this) {
                float bestTime = challenge.getBestTime();
                // The bestTime > 0 test keeps unplayed challenges out of the count, because a zero
                // time would otherwise pass any <= threshold test.
                if (bestTime <= challenge.getSilverTime() && bestTime > 0) {
                    total++;
                }
            }
        }
        return total;
    }

    public int countGold() {
        int total = 0;
        for (Challenge challenge : Challenge.values()) {
            if (challenge.getLevel() == this) {
                float bestTime = challenge.getBestTime();
                if (bestTime <= challenge.getGoldTime() && bestTime > 0) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * Unlike countCompleted, these game-wide totals ignore the level; isUnlocked checks them
     * against the requirements.
     */
    public int countCompletedTotal() {
        int total = 0;
        for (Challenge challenge : Challenge.values()) {
            float bestTime = challenge.getBestTime();
            if (bestTime > 0) {
                total++;
            }
        }
        return total;
    }

    public int countSilverTotal() {
        int total = 0;
        for (Challenge challenge : Challenge.values()) {
            float bestTime = challenge.getBestTime();
            if (bestTime <= challenge.getSilverTime() && bestTime > 0) {
                total++;
            }
        }
        return total;
    }

    public int countGoldTotal() {
        int total = 0;
        for (Challenge challenge : Challenge.values()) {
            float bestTime = challenge.getBestTime();
            if (bestTime <= challenge.getGoldTime() && bestTime > 0) {
                total++;
            }
        }
        return total;
    }

    public boolean isUnlocked() {
        // Example for LVL_2: 35 completed and 22 silver, but only 9 gold, fails the gold test, so
        // the level stays locked.
        return countCompletedTotal() >= requiredBronze && countSilverTotal() >= requiredSilver && countGoldTotal() >= requiredGold;
    }

    public String getFolder() {
        return folder;
    }

    public String getBackgroundPath() {
        // The folder is joined directly to the file name, giving "level1background.jpg" for LVL_1.
        return folder + "background.jpg";
    }

    public float getYOffset() {
        return yOffset;
    }

    public String[] getTrackRegionNames() {
        // The same two region names are returned for every level.
        return new String[]{"middleground", "middleground2"};
    }

}
