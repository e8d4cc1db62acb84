package com.dalreren.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class UtilSim {
	private static final List CMCC = Arrays.asList("46000", "46002", "46004", "46007", "46008");
	private static final List UNICOM = Arrays.asList("46001", "46006", "46009");
	private static final List TELECOM = Arrays.asList("46003", "46005", "46011");

	/**
	 * The SIM's provider as the settings file names it, from the SIM operator code; "" without a
	 * known SIM.
	 */
	public static String getProvidersString(Context context) {
		// getSimOperator gives MCC plus MNC, for example "46001" for unicom. An empty or unlisted
		// code gives "".
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (CMCC.contains(operator)) {
			return "cmcc";
		}
		if (UNICOM.contains(operator)) {
			return "unicom";
		}
		if (TELECOM.contains(operator)) {
			return "telecom";
		}
		return "";
	}
}
