// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (shrunk name y3.o_2;
// a = onUserEarnedReward).
package y3;

public interface o_2 {
    void a(q4.b_2 rewardItem);
}
