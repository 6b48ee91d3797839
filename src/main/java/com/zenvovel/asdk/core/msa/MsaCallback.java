package com.zenvovel.asdk.core.msa;

/**
 * Receives the device ids once the MSA implementation has them.
 */
public interface MsaCallback {
    /**
     * Carries the ids once the MSA implementation has obtained them.
     */
    void onSupport(MsaIds msaIds);
}
