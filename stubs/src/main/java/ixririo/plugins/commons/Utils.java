// Stand-in for the network's commons library: only the Russian plural form that the handlers use.
package ixririo.plugins.commons;

public class Utils {

	/**
	 * "1 кейса", "3 кейсов", "11 кейсов" for (n, "кейса", "кейсов", "кейсов").
	 */
	public static String numeralInCase(int n, String one, String few, String many) {
		int lastTwo = Math.abs(n) % 100, last = lastTwo % 10;
		String form = lastTwo / 10 == 1 ? many : last == 1 ? one : last >= 2 && last <= 4 ? few : many;
		return n + " " + form;
	}

}
