/*
 * Tests the player's fuel and skip store under Robolectric, each test starting a fresh device. The
 * recharge tests set the private rechargeStart time by reflection instead of waiting, so recharge
 * sees that many minutes as passed. The tests pin down the numbers: 50 fuel on a new save, a
 * remainder below a twentieth counted as none, one fuel per whole ten minutes of recharge up to
 * 10, locked fuel never running out, and skips that cannot go below zero.
 */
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

	/**
	 * Player.start is called only to start the game; the store checked is the game's global
	 * player.
	 */
	private static EnergyStore store() {
		Player.start();
		return SyviLixGame.player;
	}

	/**
	 * Sets the private start of the recharge period directly.
	 */
	private static void setRechargeStart(EnergyStore store, long time) throws ReflectiveOperationException {
		java.lang.reflect.Field field = EnergyStore.class.getDeclaredField("rechargeStart");
		field.setAccessible(true);
		field.setLong(store, time);
	}

	@Test
	public void progressSurvivesARestartAndANewDeviceStartsANewSave() {
		Player player = new Player(Device.start("0a0a0a0a0a0a0a0a"));
		// 50 minus 20 leaves 30, which the restart below must restore.
		SyviLixGame.player.changeFuel(-20);
		SyviLixGame.player.grantSkips(2);
		Challenge.CAHLLENGE_1_01.saveBestTime(2.1f);
		// Plays up to 100 frames until the best time is saved, before the device restarts.
		player.waitFor(() -> Challenge.CAHLLENGE_1_01.getBestTime() > 0, 100);

		// Starting a device with the same id loads that save again.
		Device.start("0a0a0a0a0a0a0a0a");
		assertEquals(30, SyviLixGame.player.fuel, 0.01f);
		assertEquals(3, SyviLixGame.player.skips);
		assertEquals(3, SyviLixGame.player.maxSkips);
		assertEquals(2.1f, Challenge.CAHLLENGE_1_01.getBestTime(), 0.001f);

		// A different id gets a fresh save: 50 fuel, one skip and no best time.
		Device.start("0b0b0b0b0b0b0b0b");
		assertEquals(50, SyviLixGame.player.fuel, 0.01f);
		assertEquals(1, SyviLixGame.player.skips);
		assertEquals(0, Challenge.CAHLLENGE_1_01.getBestTime(), 0.001f);
	}

	@Test
	public void fuelBelowATwentiethIsNoneAndStartsTheRecharge() throws ReflectiveOperationException {
		EnergyStore store = store();
		assertTrue(store.changeFuel(-40));
		assertEquals(10, store.fuel, 0.01f);
		// 10 minus 9.96 leaves 0.04, below a twentieth, so the change reports false and fuel
		// becomes exactly 0.
		assertFalse(store.changeFuel(-9.96f));
		assertEquals(0, store.fuel, 0f);
		assertFalse(store.hasFuel());
		setRechargeStart(store, System.currentTimeMillis() - 25 * MINUTE);
		store.recharge();
		// 25 minutes back holds two whole ten-minute periods, giving 2 fuel; the remaining 5
		// minutes add nothing.
		assertEquals("two whole ten minutes", 2, store.fuel, 0.01f);
		store.recharge();
		// A second call adds nothing, so the same minutes are not counted twice.
		assertEquals(2, store.fuel, 0.01f);
	}

	@Test
	public void rechargeStopsAtTenAndAFutureStartFillsUp() throws ReflectiveOperationException {
		EnergyStore store = store();
		store.changeFuel(-45);
		setRechargeStart(store, System.currentTimeMillis() - 200 * MINUTE);
		store.recharge();
		// 200 minutes would give 20 fuel, but recharge stops at 10.
		assertEquals(10, store.fuel, 0.01f);
		store.changeFuel(-8);
		setRechargeStart(store, System.currentTimeMillis() + 60 * MINUTE);
		store.recharge();
		// A start an hour in the future still fills fuel from 2 back to 10.
		assertEquals(10, store.fuel, 0.01f);
	}

	@Test
	public void lockedFuelIsNeverUsedUp() {
		EnergyStore store = store();
		store.lockFuel();
		// Even with locked fuel, a spend still reports success.
		assertTrue(store.changeFuel(-30));
		store.rewardFuel();
		store.recharge();
		assertTrue(store.hasInfiniteFuel());
		assertTrue(store.hasFuel());
	}

	@Test
	public void skipsNeverGoBelowZeroAndBoughtSkipsCountTwice() {
		EnergyStore store = store();
		assertTrue(store.addSkips(-1));
		assertFalse(store.addSkips(-1));
		assertEquals(0, store.skips);
		// Granting 5 sets skips to 5 and raises maxSkips from 1 to 6; granting 0 reports false.
		assertTrue(store.grantSkips(5));
		assertEquals(5, store.skips);
		assertEquals(6, store.maxSkips);
		assertFalse(store.grantSkips(0));
	}
}
