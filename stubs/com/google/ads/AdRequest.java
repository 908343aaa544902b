// Plain stand-in for the ad service's ad request (not rebuilt).
package com.google.ads;

/** Ad request stand-in; carries no data. */
public class AdRequest {
}
