package com.syvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvilix.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnergyStoreTest {
	private static final long MINUTE = 60_000;

	private static EnergyStore store() {
		Player.start();
		return SyviLixGame.player;
	}

	private static void setRechargeStart(EnergyStore store, long time) throws ReflectiveOperationException {
		java.lang.reflect.Field field = EnergyStore.class.getDeclaredField("rechargeStart");
		field.setAccessible(true);
		field.setLong(store, time);
	}

	@Test
	public void progressSurvivesARestartAndANewDeviceStartsANewSave() {
		Player player = new Player(Device.start("0a0a0a0a0a0a0a0a"));
		SyviLixGame.player.changeEnergy(-20);
		SyviLixGame.player.addCoins(2);
		Challenge.CAHLLENGE_1_01.saveBestTime(2.1f);
		player.waitFor(() -> Challenge.CAHLLENGE_1_01.getBestTime() > 0, 100);

		Device.start("0a0a0a0a0a0a0a0a");
		assertEquals(30, SyviLixGame.player.energy, 0.01f);
		assertEquals(3, SyviLixGame.player.tokens);
		assertEquals(3, SyviLixGame.player.coins);
		assertEquals(2.1f, Challenge.CAHLLENGE_1_01.getBestTime(), 0.001f);

		Device.start("0b0b0b0b0b0b0b0b");
		assertEquals(50, SyviLixGame.player.energy, 0.01f);
		assertEquals(1, SyviLixGame.player.tokens);
		assertEquals(0, Challenge.CAHLLENGE_1_01.getBestTime(), 0.001f);
	}

	@Test
	public void fuelBelowATwentiethIsNoneAndStartsTheRecharge() throws ReflectiveOperationException {
		EnergyStore store = store();
		assertTrue(store.changeEnergy(-40));
		assertEquals(10, store.energy, 0.01f);
		assertFalse(store.changeEnergy(-9.96f));
		assertEquals(0, store.energy, 0f);
		assertFalse(store.hasFuel());
		setRechargeStart(store, System.currentTimeMillis() - 25 * MINUTE);
		store.recharge();
		assertEquals("two whole ten minutes", 2, store.energy, 0.01f);
		store.recharge();
		assertEquals(2, store.energy, 0.01f);
	}

	@Test
	public void rechargeStopsAtTenAndAFutureStartFillsUp() throws ReflectiveOperationException {
		EnergyStore store = store();
		store.changeEnergy(-45);
		setRechargeStart(store, System.currentTimeMillis() - 200 * MINUTE);
		store.recharge();
		assertEquals(10, store.energy, 0.01f);
		store.changeEnergy(-8);
		setRechargeStart(store, System.currentTimeMillis() + 60 * MINUTE);
		store.recharge();
		assertEquals(10, store.energy, 0.01f);
	}

	@Test
	public void lockedFuelIsNeverUsedUp() {
		EnergyStore store = store();
		store.lockEnergy();
		assertTrue(store.changeEnergy(-30));
		store.rewardFuel();
		store.recharge();
		assertTrue(store.hasInfiniteFuel());
		assertTrue(store.hasFuel());
	}

	@Test
	public void skipsNeverGoBelowZeroAndBoughtSkipsCountTwice() {
		EnergyStore store = store();
		assertTrue(store.addTokens(-1));
		assertFalse(store.addTokens(-1));
		assertEquals(0, store.tokens);
		assertTrue(store.addCoins(5));
		assertEquals(5, store.tokens);
		assertEquals(6, store.coins);
		assertFalse(store.addCoins(0));
	}
}
