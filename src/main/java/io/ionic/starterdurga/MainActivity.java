/*
 * Declares an Android activity whose behavior comes entirely from Capacitor's BridgeActivity, with
 * no overrides.
 */
package io.ionic.starterdurga;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

}
