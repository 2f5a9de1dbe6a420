package com.garrilia.studio.apps.fake.call.girl;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
