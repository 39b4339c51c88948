// Stand-in for the Unity engine's activity, which MainActivity extends. The engine and its renderer
// are not rebuilt: this is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
