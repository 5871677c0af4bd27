// Stand-in for Google Mobile Ads' rewarded.RewardItem (shrunk name q4.b_2).
package q4;

public class b_2 {
}
