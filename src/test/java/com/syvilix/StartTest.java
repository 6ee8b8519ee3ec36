package com.syvilix;

import static org.junit.Assert.assertEquals;

import com.syvilix.device.Device;
import com.syvilix.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheMainMenu() {
		Device device = Device.start();
		device.frames(3);
		System.out.println(device.report());
		assertEquals(MainMenuScreen.class, device.screen().getClass());
	}
}
