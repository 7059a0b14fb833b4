/** Stand-in for the Baidu Location SDK (com.baidu.location), not served: receives location fixes. */
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
