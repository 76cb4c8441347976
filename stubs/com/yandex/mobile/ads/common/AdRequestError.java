// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): it shows no ad, only reports as one would.
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
