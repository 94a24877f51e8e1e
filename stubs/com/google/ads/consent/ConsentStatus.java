// Stand-in for Google's ad-consent SDK (not served by any registry here): the consent answers.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
