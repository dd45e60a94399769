// Stand-in for the Dravivan ad SDK: the size of an express native ad. Only its presence counts here.
package com.dravivan.sdk.ad.utils;

public class AdSize {
}
