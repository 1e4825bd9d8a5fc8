// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the reward a rewarded video grants.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    boolean rewardVerify();

    Map<String, Object> getCustomData();
}
