/*
 * Drives AlsaNo headlessly and checks what it draws rather than its fields. Once per run, a
 * replaced RepaintManager snapshots the current parent every time a repaint is requested on the
 * event thread; a default handler collects uncaught exceptions; and a handler on the AlsaNo logger
 * keeps SEVERE records. Each test makes a fresh parent with setUp and makes animators with build,
 * which empties the frame list. It plays on the event thread, polls with await until a screenshot
 * shows the end state, and checks the captured frames for part-way states with seen or returns.
 * waitTicks then gives a running animation time to move, so an unchanged result proves it stopped.
 */
package alsano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import alsano.AlsaNo.AnimationType;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs each job as a caller would, headless: a null-layout parent holds an opaque target, the
 * animator is built and played on the event thread, and the parent is painted into an image. Each
 * repaint the animation asks for also paints a frame into {@link #frames}, so part-way frames are
 * seen however slow the machine is.
 */
class AlsaNoTest {

    static final Color BACK = Color.WHITE, INK = Color.RED, MARK = Color.BLUE;
    /**
     * Indexes into the array that points returns.
     */
    static final int LEFT = 0, RIGHT = 1, TOP = 2, BOTTOM = 3, CENTRE = 4;
    static final Logger LOG = Logger.getLogger(AlsaNo.class.getName());
    /**
     * These lists are written on the event thread and read from the test thread, so copy-on-write
     * lists are used to avoid locking.
     */
    static final List<BufferedImage> frames = new CopyOnWriteArrayList<>();
    static final List<LogRecord> severe = new CopyOnWriteArrayList<>();
    static final List<Throwable> thrown = new CopyOnWriteArrayList<>();
    static final List<Point> moves = new CopyOnWriteArrayList<>();
    /**
     * setUp writes this on the event thread, and the repaint manager reads it there; volatile
     * makes each new parent visible across threads.
     */
    static volatile JPanel parent;

    @BeforeAll
    static void watch() throws Exception {
        runOnEdt(() -> RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                // The region is queued first; the snapshot is then taken at once, so it shows the
                // state at the moment the repaint is asked for, before the queued paint runs.
                super.addDirtyRegion(c, x, y, w, h);
                // Before the first setUp there is nothing to paint. Requests made off the event
                // thread are skipped because painting belongs on that thread.
                if (parent != null && SwingUtilities.isEventDispatchThread()) {
                    frames.add(paint());
                }
            }
        }));
        // Exceptions thrown by timer or event code on the event thread end up here, where the
        // AfterEach check sees them.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        // Keeps these records off the console; only SEVERE ones are kept, and misuse compares
        // them.
        LOG.setUseParentHandlers(false);
        LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                if (r.getLevel() == Level.SEVERE) {
                    severe.add(r);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @AfterEach
    void nothingThrownOnTheEventThread() {
        assertEquals(List.of(), thrown);
    }

    @Test
    void fadeDrawsTheHiddenTargetFullyAndThenNothing() throws Exception {
        inAndOut(AnimationType.FADE, 100, 50, null, -1, -1);
    }

    @Test
    void eraseRevealsFromTheLeftOrTopAndMirroredFromTheRightOrBottom() throws Exception {
        inAndOut(AnimationType.ERASE_HORIZONTAL, 100, 50, false, LEFT, RIGHT);
        inAndOut(AnimationType.ERASE_HORIZONTAL, 100, 50, true, RIGHT, LEFT);
        inAndOut(AnimationType.ERASE_VERTICAL, 100, 50, false, TOP, BOTTOM);
        inAndOut(AnimationType.ERASE_VERTICAL, 100, 50, true, BOTTOM, TOP);
    }

    @Test
    void slideEntersFromTheLeftOrTopAndMirroredFromTheRightOrBottom() throws Exception {
        inAndOut(AnimationType.SLIDE_HORIZONTAL, 100, 50, false, LEFT, RIGHT);
        inAndOut(AnimationType.SLIDE_HORIZONTAL, 100, 50, true, RIGHT, LEFT);
        inAndOut(AnimationType.SLIDE_VERTICAL, 100, 50, false, TOP, BOTTOM);
        inAndOut(AnimationType.SLIDE_VERTICAL, 100, 50, true, BOTTOM, TOP);
    }

    @Test
    void zoomGrowsFromTheCentreAndShrinksToNothing() throws Exception {
        inAndOut(AnimationType.ZOOM, 100, 50, null, CENTRE, LEFT);
        // A wide, flat target as well, so the zoom must still start at the centre while the left
        // edge is bare.
        inAndOut(AnimationType.ZOOM, 300, 30, null, CENTRE, LEFT);
    }

    @Test
    void extendStretchesFromTheLeftOrTopAndMirroredFromTheRightOrBottom() throws Exception {
        inAndOut(AnimationType.EXTEND_HORIZONTAL, 100, 50, false, LEFT, RIGHT);
        inAndOut(AnimationType.EXTEND_HORIZONTAL, 100, 50, true, RIGHT, LEFT);
        inAndOut(AnimationType.EXTEND_VERTICAL, 100, 50, false, TOP, BOTTOM);
        inAndOut(AnimationType.EXTEND_VERTICAL, 100, 50, true, BOTTOM, TOP);
    }

    @Test
    void screenSlideIsDrawnWhenBuiltVisibleAndEndsOpaqueOrGone() throws Exception {
        inAndOut(AnimationType.SCREEN_SLIDE, 100, 50, false, LEFT, RIGHT);
        inAndOut(AnimationType.SCREEN_SLIDE, 100, 50, true, RIGHT, LEFT);
    }

    @Test
    void rotateTurnsAboutItsCentreEndsAFullTurnUprightAndRestsAtAnAngle() throws Exception {
        // A square target, so every quarter turn covers exactly its own area and the corner test
        // in Quarters holds.
        JPanel box = onEdt(() -> setUp(100, 100));
        Quarters q = new Quarters(box.getBounds());
        AlsaNo animator = build(box, 10, AnimationType.ROTATE, false);
        runOnEdt(() -> animator.playEmpahsis());
        // MARK at the bottom-right quarter means a half turn was drawn; the target must then also
        // stand upright again.
        await(() -> frames.stream().anyMatch(f -> is(f, q.bottomRight, MARK)) && q.upright(shot()), "a full turn");
        waitTicks(8);
        assertTrue(q.upright(shot()), "rests upright");
        for (boolean mirrored : new boolean[]{false, true}) {
            AlsaNo toAngle = build(box, 10, AnimationType.ROTATE, false);
            if (mirrored) {
                // playOut(true) is logged, as ROTATE has no Out, but it sets the direction.
                runOnEdt(() -> toAngle.playOut(true));
            }
            // Not mirrored, the marked top-left quarter must come to rest at the bottom-left;
            // mirrored, it must come to rest at the top-right.
            runOnEdt(() -> toAngle.playEmpahsis(90));
            await(() -> {
                BufferedImage f = shot();
                return q.square(f) && !is(f, q.topLeft, MARK);
            }, "a quarter turn, mirrored " + mirrored);
            waitTicks(8);
            assertTrue(is(shot(), mirrored ? q.topRight : q.bottomLeft, MARK), "rests where it turned, mirrored " + mirrored);
        }
    }

    @Test
    void flashBlinksFourTimesAndEndsDrawn() throws Exception {
        JPanel box = onEdt(() -> setUp(100, 50));
        Point centre = points(box.getBounds())[CENTRE];
        AlsaNo animator = build(box, 10, AnimationType.FLASH, false);
        runOnEdt(() -> animator.playEmpahsis());
        // returns counts each change from not inked to inked at the centre, so four blinks give
        // exactly four. The last screenshot must show the target drawn.
        await(() -> returns(f -> is(f, centre, INK)) == 4 && is(shot(), centre, INK), "four blinks");
        waitTicks(8);
        // After eight more ticks the count must be unchanged, so no fifth blink started.
        assertEquals(4, returns(f -> is(f, centre, INK)));
        assertTrue(is(shot(), centre, INK));
    }

    @Test
    void shakeSwingsLeftAndRightAndEndsAtRest() throws Exception {
        JPanel box = onEdt(() -> setUp(100, 50));
        Point[] at = points(box.getBounds());
        AlsaNo animator = build(box, 10, AnimationType.SHAKE, false);
        runOnEdt(() -> animator.playEmpahsis());
        // Right edge inked with the left bare means the target was shifted right; the second call
        // checks the shift the other way.
        await(() -> seen(RIGHT, LEFT, at) && seen(LEFT, RIGHT, at) && all(shot(), at, INK), "both swings");
        waitTicks(8);
        assertTrue(all(shot(), at, INK), "at rest");
    }

    @Test
    void movementEndsExactlyAtBAlsoOnAStraightLineAndWhenPlayedAgain() throws Exception {
        JPanel box = onEdt(() -> setUp(40, 40));
        Point a = box.getLocation();
        AlsaNo animator = build(box, 10, AnimationType.MOVEMENT_POINT, false);
        // B is given twice, so a second play from A to a point it has already reached must still
        // move the target and end there.
        for (Point b : List.of(new Point(70, 40), new Point(20, 50), new Point(20, 50))) {
            moves.clear();
            runOnEdt(() -> animator.playEmpahsis(a, b));
            await(() -> !moves.isEmpty() && onEdt(box::getLocation).equals(b), "the move to " + b);
            // Number of setLocation calls made up to arrival; if any are added during the ticks
            // below, the move went on past B.
            int arrived = moves.size();
            waitTicks(8);
            assertEquals(arrived, moves.size(), "stopped at B");
        }
    }

    @Test
    void marqueeStopsAtItsStartAfterItsLoopsAndWithNoLoopsRunsUntilFreed() throws Exception {
        JPanel box = onEdt(() -> setUp(100, 50));
        Rectangle place = box.getBounds();
        int y = place.y + place.height / 2;
        // At its start the image covers its own place and none of the rest of the 103 px band.
        Predicate<BufferedImage> atStart = f -> is(f, new Point(place.x, y), INK)
                && is(f, new Point(place.x + 99, y), INK) && is(f, new Point(place.x + 100, y), BACK);
        AlsaNo animator = build(box, 10, AnimationType.MARQUEE, false);
        for (boolean mirrored : new boolean[]{false, true}) {
            frames.clear();
            runOnEdt(() -> animator.playEmpahsis(mirrored, 2, 103));
            // Two returns to the start position, with the target resting there, mean two loops
            // were played.
            await(() -> returns(atStart) == 2 && atStart.test(shot()), "two loops, mirrored " + mirrored);
            int stopped = frames.size();
            waitTicks(8);
            assertEquals(stopped, frames.size(), "still after two loops, mirrored " + mirrored);
        }
        frames.clear();
        // A loop count of 0 keeps the marquee running, so the test waits for a third loop and then
        // calls free.
        runOnEdt(() -> animator.playEmpahsis(false, 0, 103));
        await(() -> returns(atStart) >= 3, "a third loop");
        runOnEdt(() -> animator.free());
        assertInPlace(box, place, 0);
    }

    @Test
    void freeAndANewAnimatorPutTheTargetBackInItsPlace() throws Exception {
        JPanel box = onEdt(() -> setUp(100, 50));
        Rectangle place = box.getBounds();
        // One panel goes in front and one behind, so box moves to z-order 1. free must put it back
        // at that index, not just add it again.
        JPanel other = onEdt(() -> {
            parent.add(new JPanel(), 0);
            JPanel last = new JPanel();
            parent.add(last);
            return last;
        });
        AlsaNo animator = build(box, 10, AnimationType.SLIDE_HORIZONTAL, true);
        runOnEdt(() -> animator.playIn());
        await(() -> seen(LEFT, RIGHT, points(place)), "the slide under way");
        runOnEdt(() -> animator.free());
        assertInPlace(box, place, 1);
        // Building new animators, on the same target and on another component, must leave box at
        // its place, index and drawing.
        build(box, 10, AnimationType.ZOOM, true);
        build(other, 10, AnimationType.FADE, false);
        assertInPlace(box, place, 1);
    }

    @Test
    void toStringGivesNameSpeedDelayTypeCodeAndDirection() throws Exception {
        JPanel box = onEdt(() -> setUp(100, 50));
        // Built with hidden true, yet the last field reads false, so that field is the direction
        // and not the hidden flag.
        assertEquals("AlsaNo{box,25,40,6,false}", onEdt(() -> new AlsaNo(box, 25, 40, AnimationType.ZOOM, true).toString()));
        AlsaNo slide = build(box, 10, AnimationType.SLIDE_HORIZONTAL, true);
        runOnEdt(() -> slide.playIn(true));
        // playIn(true) has changed the direction to true. This read is made off the event thread.
        assertEquals("AlsaNo{box,10,0,4,true}", slide.toString());
    }

    @Test
    void misuseIsLoggedAndLeavesTheTargetAsItWas() throws Exception {
        // Speed 5, playing out after playing in, playIn(true) on FADE, any out on ROTATE, and
        // every emphasis call on FADE must each log a SEVERE record and leave the pixels as they
        // were.
        misuse(AnimationType.FADE, 5, true, a -> a.playIn());
        misuse(AnimationType.FADE, 10, false, a -> {
            a.playIn();
            a.playOut();
        });
        misuse(AnimationType.FADE, 10, true, a -> a.playIn(true));
        misuse(AnimationType.ROTATE, 10, false, a -> a.playOut());
        misuse(AnimationType.FADE, 10, false, a -> a.playEmpahsis());
        misuse(AnimationType.FADE, 10, false, a -> a.playEmpahsis(90));
        misuse(AnimationType.FADE, 10, false, a -> a.playEmpahsis(new Point(20, 20), new Point(60, 20)));
        misuse(AnimationType.FADE, 10, false, a -> a.playEmpahsis(false, 2, 103));
    }

    /**
     * Plays a target built hidden in and one built visible out. When lead is given, some frame of
     * each run shows ink at the lead point while the trail point is still bare.
     */
    static void inAndOut(AnimationType type, int width, int height, Boolean mirrored, int lead, int trail) throws Exception {
        JPanel box = onEdt(() -> setUp(width, height));
        Point[] at = points(box.getBounds());
        String what = type + (Boolean.TRUE.equals(mirrored) ? " mirrored" : "");
        // build empties frames after construction, so the part-way check after the play sees only
        // this play's frames.
        AlsaNo in = build(box, 10, type, true);
        assertTrue(all(shot(), at, BACK), what + " built hidden");
        runOnEdt(() -> {
            if (mirrored == null) {
                in.playIn();
            } else {
                in.playIn(mirrored);
            }
        });
        await(() -> all(shot(), at, INK), what + " fully drawn");
        // A negative lead, as FADE uses, skips the part-way check.
        assertTrue(lead < 0 || seen(lead, trail, at), what + " in, part-way");
        // build empties frames again, so the check after playOut looks only at frames from that
        // play.
        AlsaNo out = build(box, 10, type, false);
        assertTrue(all(shot(), at, INK), what + " built visible");
        runOnEdt(() -> {
            if (mirrored == null) {
                out.playOut();
            } else {
                out.playOut(mirrored);
            }
        });
        await(() -> all(shot(), at, BACK), what + " gone");
        assertTrue(lead < 0 || seen(lead, trail, at), what + " out, part-way");
    }

    static void misuse(AnimationType type, int speed, boolean hidden, Consumer<AlsaNo> call) throws Exception {
        JPanel box = onEdt(() -> setUp(100, 50));
        // Only records added after this count belong to this case.
        int before = severe.size();
        AlsaNo animator = build(box, speed, type, hidden);
        BufferedImage was = shot();
        runOnEdt(() -> call.accept(animator));
        // Gives a late or delayed effect time to change the pixels before they are compared.
        waitTicks(15);
        List<LogRecord> logged = severe.subList(before, severe.size());
        // Every record from this case must carry exactly this message, and there must be at least
        // one.
        assertTrue(!logged.isEmpty() && logged.stream().allMatch(r -> r.getMessage().equals("AnimatorException")), type + " logged");
        assertTrue(Arrays.equals(pixels(was), pixels(shot())), type + " left as it was");
    }

    /** Builds the animator on the event thread, as a caller does, and starts the frames afresh. */
    static AlsaNo build(JComponent target, int speed, AnimationType type, boolean hidden) throws Exception {
        AlsaNo animator = onEdt(() -> new AlsaNo(target, speed, 0, type, hidden));
        // Cleared after construction, so repaints from building, such as hiding the target, are
        // not taken as animation frames.
        frames.clear();
        return animator;
    }

    static void assertInPlace(JComponent box, Rectangle place, int stackIndex) throws Exception {
        onEdt(() -> {
            // The target must have the same parent, bounds and z-order index as before, and it
            // must be fully drawn at all five points.
            assertSame(parent, box.getParent());
            assertEquals(place, box.getBounds());
            assertEquals(stackIndex, parent.getComponentZOrder(box));
            return null;
        });
        assertTrue(all(shot(), points(place), INK));
    }

    /**
     * A fresh parent holding an opaque target at (20, 20) whose top-left quarter is marked. The
     * places it is moved to are kept in {@link #moves}.
     */
    static JPanel setUp(int width, int height) {
        // Marks the top-left quarter so a turn can be seen, and records each setLocation call for
        // the movement test.
        JPanel box = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                g.setColor(MARK);
                g.fillRect(0, 0, getWidth() / 2, getHeight() / 2);
            }

            @Override
            public void setLocation(int x, int y) {
                super.setLocation(x, y);
                moves.add(new Point(x, y));
            }
        };
        box.setName("box");
        box.setBackground(INK);
        box.setBounds(20, 20, width, height);
        JPanel p = new JPanel(null);
        p.setBackground(BACK);
        // Leaves a 20 px margin on every side, so a target that moves or grows past its place
        // still lands on BACK inside the image.
        p.setSize(width + 40, height + 40);
        p.add(box);
        // Setting this lets the repaint manager snapshot the new parent.
        parent = p;
        frames.clear();
        return box;
    }

    /** Points just inside the left, right, top and bottom edges, and the centre; none is marked. */
    static Point[] points(Rectangle r) {
        // For 100 by 50 at (20, 20), this gives left (21, 45), right (118, 45), top (70, 21),
        // bottom (70, 68) and centre (70, 45). The mark covers x 20 to 69 and y 20 to 44, so it
        // misses all five.
        int cx = r.x + r.width / 2, cy = r.y + r.height / 2;
        return new Point[]{new Point(r.x + 1, cy), new Point(r.x + r.width - 2, cy),
            new Point(cx, r.y + 1), new Point(cx, r.y + r.height - 2), new Point(cx, cy)};
    }

    /** Points in each quarter of a target and in its corners, to tell how it is turned. */
    record Quarters(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight, Point[] corners) {

        Quarters(Rectangle r) {
            // For 100 by 100 at (20, 20), the quarter points are (45, 45), (95, 45), (45, 95) and
            // (95, 95), and each corner point lies 1 px inside its corner.
            this(new Point(r.x + r.width / 4, r.y + r.height / 4), new Point(r.x + 3 * r.width / 4, r.y + r.height / 4),
                    new Point(r.x + r.width / 4, r.y + 3 * r.height / 4), new Point(r.x + 3 * r.width / 4, r.y + 3 * r.height / 4),
                    new Point[]{new Point(r.x + 1, r.y + 1), new Point(r.x + r.width - 2, r.y + 1),
                        new Point(r.x + 1, r.y + r.height - 2), new Point(r.x + r.width - 2, r.y + r.height - 2)});
        }

        /** Turned by a whole number of quarter turns, so the square covers its own corners. */
        boolean square(BufferedImage f) {
            return Arrays.stream(corners).noneMatch(p -> is(f, p, BACK));
        }

        boolean upright(BufferedImage f) {
            // Upright means the marked quarter is back at the top left and the opposite quarter is
            // plain ink.
            return square(f) && is(f, topLeft, MARK) && is(f, bottomRight, INK);
        }
    }

    static boolean is(BufferedImage f, Point p, Color c) {
        // The image is TYPE_INT_RGB, so getRGB returns alpha FF, which matches the RGB of an
        // opaque Color.
        return f.getRGB(p.x, p.y) == c.getRGB();
    }

    static boolean all(BufferedImage f, Point[] at, Color c) {
        return Arrays.stream(at).allMatch(p -> is(f, p, c));
    }

    /** Some frame shows ink at the lead point while the trail point is bare. */
    static boolean seen(int lead, int trail, Point[] at) {
        // Looks at every frame captured since the last clear.
        return frames.stream().anyMatch(f -> !is(f, at[lead], BACK) && is(f, at[trail], BACK));
    }

    /** How often the frames come back to the state after leaving it. */
    static int returns(Predicate<BufferedImage> state) {
        // Counts rising edges only, so a state already true in the first frame is not counted. The
        // states false, true, true, false, true give 2.
        int count = 0;
        for (int i = 1; i < frames.size(); i++) {
            if (!state.test(frames.get(i - 1)) && state.test(frames.get(i))) {
                count++;
            }
        }
        return count;
    }

    static int[] pixels(BufferedImage f) {
        // All pixels as one array, so two screenshots can be compared exactly.
        return f.getRGB(0, 0, f.getWidth(), f.getHeight(), null, 0, f.getWidth());
    }

    static BufferedImage paint() {
        BufferedImage f = new BufferedImage(parent.getWidth(), parent.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = f.getGraphics();
        // The parent is never shown in a window; paint draws it and its children straight into the
        // image.
        parent.paint(g);
        g.dispose();
        return f;
    }

    static BufferedImage shot() throws Exception {
        return onEdt(AlsaNoTest::paint);
    }

    static <T> T onEdt(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        // A failure inside work, such as a failed assertion, comes back from get as an
        // ExecutionException, so it fails the test. The 30 s limit keeps a stuck event thread from
        // hanging the run.
        SwingUtilities.invokeLater(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    static void runOnEdt(Runnable work) throws Exception {
        // Wraps the Runnable so it returns null and can reuse onEdt.
        onEdt(Executors.callable(work));
    }

    static void await(Callable<Boolean> condition, String what) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        // The condition may itself call onEdt, so each check runs its own work on the event
        // thread.
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            // Polls every 5 ms until the condition holds or 30 s have passed.
            Thread.sleep(5);
        }
    }

    /** Lets a timer at the animators' 10 ms speed tick n times, so an animation still running would move on. */
    static void waitTicks(int n) throws Exception {
        AtomicInteger ticks = new AtomicInteger();
        Timer timer = onEdt(() -> {
            // Made and started on the event thread like the animators' work. It only counts ticks
            // and asks for no repaint, so it adds no frames.
            Timer t = new Timer(10, e -> ticks.incrementAndGet());
            t.start();
            return t;
        });
        await(() -> ticks.get() >= n, n + " ticks");
        // Stopped so it does not keep ticking into later checks or tests.
        runOnEdt(timer::stop);
    }
}
