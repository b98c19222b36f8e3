package com.galrafen.ratedlg;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
