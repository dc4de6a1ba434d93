// Stand-in for the Facebook Audience Network SDK, served by no registry here: only the members the app calls.
package com.facebook.ads;

public class AdError {
}
