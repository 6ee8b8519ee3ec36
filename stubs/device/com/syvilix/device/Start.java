// Device stand-in: starts the game on the device and plays the commands (see Session).
package com.syvilix.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Start {
	public static void main(String[] args) {
		if (args.length > 0) System.setProperty("commands", args[0]);
		Result result = JUnitCore.runClasses(Session.class);
		result.getFailures().forEach(failure -> System.out.println("failed: " + failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
