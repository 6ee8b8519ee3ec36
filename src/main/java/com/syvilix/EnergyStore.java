package com.syvilix;

import com.ui.layout.TextUtil;

public class EnergyStore {
    // stored counters are offset by this value, energy by baseValue
    private final int baseCount = 902 + 74;
    private final float baseValue = 902.79f + 74.00f;

    private final String rechargeStartKey = TextUtil.prefixValue("dG1wNDI=");
    private final String energyKey = TextUtil.prefixValue("dG1wNDM=");
    private final String tokensKey = TextUtil.prefixValue("dG1wNDQ=");
    private final String coinsKey = TextUtil.prefixValue("dG1wNDU=");
    private final String cratesKey = TextUtil.prefixValue("dG1wNDY=");
    private final String boostsKey = TextUtil.prefixValue("dG1wNDc=");
    private final String badgesKey = TextUtil.prefixValue("dG1wNDg=");

    private long rechargeStart;
    public float energy;
    public int tokens;
    public int coins;
    public int crates;
    public int boosts;
    public int badges;

    public EnergyStore(boolean x) {
        if (x) {
            rechargeStart = 0;
            energy = 50;
            tokens = 1;
            coins = 1;

            SyviLixGame.prefs.putString(rechargeStartKey, TextUtil.wrapToken("" + rechargeStart));
            SyviLixGame.prefs.putString(energyKey, TextUtil.wrapToken("1026.79"));
            SyviLixGame.prefs.putString(tokensKey, TextUtil.wrapToken("" + (baseCount + 1)));
            SyviLixGame.prefs.putString(coinsKey, TextUtil.wrapToken("" + (baseCount + 1)));
            SyviLixGame.prefs.putString(cratesKey, TextUtil.wrapToken("" + baseCount));
            SyviLixGame.prefs.putString(boostsKey, TextUtil.wrapToken("" + baseCount));
            SyviLixGame.prefs.putString(badgesKey, TextUtil.wrapToken("" + baseCount));

            SyviLixGame.prefs.flush();
        }
        else {
            rechargeStart = Long.parseLong(TextUtil.combineSegments(SyviLixGame.prefs.getString(rechargeStartKey, TextUtil.wrapToken("0"))));
            energy = Float.parseFloat(TextUtil.combineSegments(SyviLixGame.prefs.getString(energyKey, TextUtil.wrapToken("" + baseValue)))) - baseValue;
            tokens = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(tokensKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            coins = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(coinsKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            crates = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(cratesKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            boosts = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(boostsKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            badges = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(badgesKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
        }

        recharge();
    }

    private void setRechargeStart(long time) {
        rechargeStart = 0 + time;
        SyviLixGame.prefs.putString(rechargeStartKey, TextUtil.wrapToken("" + time));
        SyviLixGame.prefs.flush();
    }

    // an energy of -1000 marks the locked state, in which energy is never used up
    public boolean hasFuel() {
        return energy > 0 || energy == -1000;
    }

    public void rewardFuel() {
        if (energy == -1000) return;

        energy += 2;

        SyviLixGame.prefs.putString(energyKey, TextUtil.wrapToken("" + (baseValue + energy)));
        SyviLixGame.prefs.flush();
    }

    public boolean changeEnergy(float amount) {
        if (energy == -1000) return true;

        energy += amount;

        if (energy < 0.05f) energy = 0;

        if (energy >= 10 && rechargeStart != 0) setRechargeStart(0);
        else if (energy < 10 && rechargeStart == 0) setRechargeStart(System.currentTimeMillis());

        SyviLixGame.prefs.putString(energyKey, TextUtil.wrapToken("" + (baseValue + energy)));
        SyviLixGame.prefs.flush();

        return energy > 0;
    }

    public void lockEnergy() {
        energy = -1000;

        SyviLixGame.prefs.putString(energyKey, TextUtil.wrapToken("" + (baseValue + energy)));
        SyviLixGame.prefs.flush();
        setRechargeStart(0);
    }

    public boolean hasInfiniteFuel(){
        return energy == -1000;
    }

    public boolean addTokens(int amount) {
        int total = tokens + amount;
        if (total < 0) return false;
        tokens = total;
        SyviLixGame.prefs.putString(tokensKey, TextUtil.wrapToken("" + (baseCount + tokens)));
        SyviLixGame.prefs.flush();
        return true;
    }

    public boolean addCoins(int amount) {
        if (amount <= 0) return false;
        coins += amount;
        addTokens(amount);
        SyviLixGame.prefs.putString(coinsKey, TextUtil.wrapToken("" + (baseCount + coins)));
        SyviLixGame.prefs.flush();
        return true;
    }

    // restores one energy per full 10 minutes since rechargeStart, up to 10
    public void recharge() {
        if (rechargeStart != 0 && energy < 10 && energy != -1000) {
            long now = 0 + System.currentTimeMillis();
            int diff;

            if (rechargeStart > now)
                changeEnergy(10 - energy);
            else {
                diff = (int) ((now - rechargeStart) / 600000);
                if (diff > 0) {
                    if (energy + diff > 10) {
                        changeEnergy(10 - energy);
                    } else {
                        setRechargeStart(rechargeStart + (diff * 600000L));
                        changeEnergy(diff);
                    }
                }
            }
        }
    }
}
