/*
 * Keeps the user's running point total as one integer under a single settings key: adding to it,
 * subtracting with a floor of zero, and reading it back.
 */
package com.belrerix.mcq.model;

import com.libwork.libcommon.KPSettings;

public class UserPointPref {
    private KPSettings kpSettings;

    public UserPointPref(KPSettings kpSettings){
        this.kpSettings = kpSettings;
    }

    public void addPoint(int point){
        int existingPoints = kpSettings.readInt("_key_total_points_earned_");
        existingPoints += point;
        kpSettings.putInt("_key_total_points_earned_", existingPoints);
    }

    public void deductPoint(int point){
        int existingPoints = kpSettings.readInt("_key_total_points_earned_");
        existingPoints -= point;
        // A deduction never leaves a negative total; for example, 5 points minus 8 stores 0.
        if(existingPoints < 0)
            existingPoints = 0;
        kpSettings.putInt("_key_total_points_earned_", existingPoints);
    }

    public int getTotalPoint(){
        return kpSettings.readInt("_key_total_points_earned_");
    }

    /**
     * -1 marks the key as unset, and only then is defaultAmt stored. Otherwise the existing total
     * is written back unchanged, and a stored -1 would be treated as unset.
     */
    public void init(int defaultAmt){
        int ans = kpSettings.getInt("_key_total_points_earned_", -1);
        if(ans != -1)
            defaultAmt = ans;
        kpSettings.putInt("_key_total_points_earned_", defaultAmt);
    }
}
