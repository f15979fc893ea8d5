package main.org.cocos2dx.javascript;

import android.app.Application;

/**
 * The app's Application, named in the manifest. getApplication returns the running one, which the
 * ad classes hand to the ad SDK as its context.
 */
public class App extends Application {
    private static App application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static App getApplication() {
        return application;
    }
}
