// Stand-in for the Pangle ad SDK's privacy controller, which the app subclasses.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
