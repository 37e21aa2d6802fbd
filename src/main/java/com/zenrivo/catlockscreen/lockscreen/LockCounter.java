/*
 * Decides on each lock-screen display whether to hand out a random prop. It uses a display count
 * persisted in Preferences, which is read, checked and then incremented and saved on every call.
 */
package com.zenrivo.catlockscreen.lockscreen;

import com.zenrivo.catlockscreen.util.RandomUtil;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PropManager;

/*
 * 自动分道具计数器。首次及每200次锁屏分发道具，其余情况按概率分发
 *
 */
public class LockCounter {
    public static void onLockScreenShown() {
        int count = Preferences.getInt("LOCKCOUNT");
        // A stored count of 0, 200, 400 and so on always allots a prop, because the count is saved
        // only after this check, so the first display and every 200th one after it qualify.
        if (count == 0) {
            PropManager.randomAllotProp();
        } else {
            if (count % 200 == 0) {
                PropManager.randomAllotProp();
            } else {
                if (RandomUtil.randomInt(0, 1000) < 5) { // 5/1000的概率强制分道具
                    PropManager.randomAllotProp();
                }
            }
        }

        count++;
        Preferences.putInt("LOCKCOUNT", count);
    }
}
