/*
 * Tests the two table choosers from the lobby buttons through to the table activity each one
 * starts. Activity_Tables_New picks the boot with a seek bar, and PlayOnTableActivity lists fixed
 * tables. Each test starts the local game server, resets GameHelper's boot to 0 and sets 50000
 * chips, so any boot read afterwards comes only from the chooser. started checks the class of the
 * next started intent, and table builds a PlayingActivity from it to read the boot and table label
 * it shows. The player count decides between PlayingActivity and PlayingActivity2, and the Type
 * extra is 1 for no-knock and 0 for knock.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.GameHelper;
import server.StandInGameServer;
import utils.PreferenceManager;

/** The table choosers: each opens the chosen table with the chosen boot, under the chips rules. */
@RunWith(RobolectricTestRunner.class)
public class TableChooserTest {
	/**
	 * GameHelper is a singleton, so its boot and chips carry over between tests unless setUp
	 * resets them.
	 */
	private final GameHelper game = GameHelper.getInstance();
	private StandInGameServer server;

	@Before
	public void setUp() throws Exception {
		server = StartApp.startServer();
		game.boot = 0;
		PreferenceManager.setChips(50000);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		runFor(300);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static Intent started(Activity screen, Class<?> type) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * When tables is true it clicks the lobby's tables button, otherwise the play-on-table button,
	 * then builds the chooser from the intent the lobby started.
	 */
	private <T extends Activity> T openFromLobby(boolean tables, Class<T> type) {
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		runFor(500);
		(tables ? lobby.binding.tablesButton : lobby.binding.playOnTableButton).performClick();
		runFor(300);
		return Robolectric.buildActivity(type, started(lobby, type)).setup().get();
	}

	private static PlayingActivity table(Intent intent) {
		return Robolectric.buildActivity(PlayingActivity.class, intent).setup().get();
	}

	@Test
	public void tablesScreenCreatesTheChosenTableWithTheSeekBarBoot() {
		Activity_Tables_New chooser = openFromLobby(true, Activity_Tables_New.class);
		SeekBar boot = chooser.findViewById(R.id.seekbar_betPrize);
		assertEquals(10, boot.getMax());
		// With 50000 chips the bar has 10 steps, and step 4 gives a boot of 10K.
		boot.setProgress(4);
		assertEquals("10K", text(chooser.findViewById(R.id.tvChipPrice)));
		// Choosing no-knock gives Type 1 and the "No Knock Table" label, and the chooser finishes
		// once the table starts.
		click(chooser, R.id.btn_NoKnock);
		click(chooser, R.id.btn_CreateTable);
		Intent intent = started(chooser, PlayingActivity.class);
		assertEquals(1, intent.getIntExtra("Type", -1));
		assertTrue(chooser.isFinishing());
		PlayingActivity table = table(intent);
		assertEquals("Boot 10,000", text(table.binding.textView1));
		assertEquals("No Knock Table", text(table.binding.textView27));

		// A fresh chooser: two-player mode starts PlayingActivity2, the later Knock click
		// overrides the no-knock one for Type 0, and the bar left at its starting step gives a
		// boot of 2000.
		chooser = Robolectric.buildActivity(Activity_Tables_New.class).setup().get();
		click(chooser, R.id.btn_twoPlayer);
		click(chooser, R.id.iv_no_knock);
		click(chooser, R.id.btn_Knock);
		click(chooser, R.id.btn_CreateTable);
		assertEquals(0, started(chooser, PlayingActivity2.class).getIntExtra("Type", -1));
		assertEquals(2000, game.boot);
	}

	@Test
	public void seekBarStepsFollowTheChipsAndCreatingNeeds1000() {
		// Each row holds chips, expected steps and the boot at the top step: 6000 chips give 6
		// steps topping at 3000, 33000 give 11 topping at 16500, half the chips in both cases,
		// while 3000000 gives 10 steps topping at 1000000.
		long[][] chipsStepsTop = {{6000, 6, 3000}, {33000, 11, 16500}, {3000000, 10, 1000000}};
		for (long[] row : chipsStepsTop) {
			PreferenceManager.setChips(row[0]);
			Activity_Tables_New chooser = Robolectric.buildActivity(Activity_Tables_New.class).setup().get();
			SeekBar boot = chooser.findViewById(R.id.seekbar_betPrize);
			assertEquals("chips " + row[0], row[1], boot.getMax());
			boot.setProgress(boot.getMax());
			game.chips = row[0];
			click(chooser, R.id.btn_CreateTable);
			started(chooser, PlayingActivity.class);
			assertEquals("chips " + row[0], row[2], game.boot);
		}
		// Under 1000 chips the chooser opens with the out-of-chips dialog, and the create button
		// only shows a toast and starts nothing.
		PreferenceManager.setChips(900);
		Activity_Tables_New chooser = Robolectric.buildActivity(Activity_Tables_New.class).setup().get();
		assertEquals("Out Of Chips", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)));
		click(chooser, R.id.btn_CreateTable);
		assertEquals("Total Chips Must Be 1000 or More", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chooser).getNextStartedActivity());
	}

	/**
	 * Scrolls first so that the row's view holder is bound; a row that has not been laid out has
	 * no holder to find.
	 */
	private static View row(PlayOnTableActivity chooser, int index) {
		RecyclerView list = chooser.findViewById(R.id.activity_table_list);
		list.scrollToPosition(index);
		runFor(100);
		return list.findViewHolderForAdapterPosition(index).itemView;
	}

	@Test
	public void tableListRowsOpenTheirTableWithTheirBoot() {
		PlayOnTableActivity chooser = openFromLobby(false, PlayOnTableActivity.class);
		RecyclerView list = chooser.findViewById(R.id.activity_table_list);
		// Six fixed tables, with row 2 named Pro at a 5K bet and 10K entry; joining it in
		// three-player mode starts PlayingActivity with Type 0 and a boot of 5,000.
		assertEquals(6, list.getAdapter().getItemCount());
		View pro = row(chooser, 2);
		assertEquals("Pro", text(pro.findViewById(R.id.txtname)));
		assertEquals("5K", text(pro.findViewById(R.id.txtbetval)));
		assertEquals("10K", text(pro.findViewById(R.id.txtinitval)));
		click(chooser, R.id.iv_3player);
		row(chooser, 2).findViewById(R.id.btnjoin).performClick();
		Intent intent = started(chooser, PlayingActivity.class);
		assertEquals(0, intent.getIntExtra("Type", -1));
		assertTrue(chooser.isFinishing());
		assertEquals("Boot 5,000", text(table(intent).binding.textView1));

		// A fresh list chooser starts PlayingActivity2 by default; the no-knock tab gives Type 1,
		// and row 1 carries a boot of 1000.
		chooser = Robolectric.buildActivity(PlayOnTableActivity.class).setup().get();
		click(chooser, R.id.tabnoknock);
		row(chooser, 1).findViewById(R.id.btnjoin).performClick();
		assertEquals(1, started(chooser, PlayingActivity2.class).getIntExtra("Type", -1));
		assertEquals(1000, game.boot);
	}

	@Test
	public void tableListNeedsTwiceTheBootAndTheFirstTable1000() {
		// 1999 chips is one short of twice row 1's boot of 1000, so joining row 1 is refused with
		// the out-of-chips dialog; row 0, with a boot of 500, needs only 1000 and opens.
		PreferenceManager.setChips(1999);
		PlayOnTableActivity chooser = Robolectric.buildActivity(PlayOnTableActivity.class).setup().get();
		row(chooser, 1).findViewById(R.id.btnjoin).performClick();
		Dialog refused = ShadowDialog.getLatestDialog();
		assertTrue(refused.isShowing());
		assertEquals("Out Of Chips", text(refused.findViewById(R.id.dialog_title)));
		assertNull(shadowOf(chooser).getNextStartedActivity());
		row(chooser, 0).findViewById(R.id.btnjoin).performClick();
		assertEquals(500, game.boot);
		started(chooser, PlayingActivity2.class);
	}
}
