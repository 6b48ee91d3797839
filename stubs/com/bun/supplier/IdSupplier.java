// Stand-in for the MSA device-id SDK (com.bun.supplier), which is not served: the ids of this device.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
