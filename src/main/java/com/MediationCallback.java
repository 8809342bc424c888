/*
 * Callback with one method that receives a mediation error message.
 */
package com;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface MediationCallback<MediationAdT, MediationAdCallbackT> {
    public void onMediationError(String errorMessage);
}
