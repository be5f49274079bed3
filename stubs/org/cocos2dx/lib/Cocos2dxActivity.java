// Stand-in for the Cocos2d-x engine's activity: keeps the context and shows a plain view where the game's GL surface would be.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout surface = new FrameLayout(this);
        surface.setBackgroundColor(Color.rgb(255, 224, 130));
        setContentView(surface);
    }
}
