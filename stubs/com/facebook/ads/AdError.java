// Stand-in for Facebook Audience Network's AdError: the error handed to onError when a load fails.
package com.facebook.ads;

public class AdError {
}
