// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): no network, ads load at once.
package com.applovin.mediation.adapter.parameters;

/** What MAX hands a mediation adapter with an ad response. */
public interface MaxAdapterResponseParameters {
}
