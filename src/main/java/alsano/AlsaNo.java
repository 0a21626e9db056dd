/*
 * Animates one Swing component. For most types it wraps the component in a transparent panel with
 * the same bounds, and that panel repaints its child through a clip, alpha, translation, scale or
 * rotation that changes on each Swing timer tick; MOVEMENT_POINT instead moves the component
 * itself. The AlsaNo constructor checks its arguments, records the target's parent, z-order,
 * location and size, builds the one inner animation object the type asks for, and stores a numeric
 * type code that playIn, playOut and the playEmpahsis overloads dispatch on. Each run waits out a
 * one-shot delay timer before starting its step timer, so ticks, queued tasks and paints all run
 * on the event dispatch thread. The inner classes read the outer ReverseDirection and startHidden
 * while they tick and paint. free() stops the timer, unwraps the target and restores its recorded
 * geometry and z-order, and because each constructor first frees every registered animator, a new
 * AlsaNo undoes all earlier ones.
 */
package alsano;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * One instance drives one component: build it with the animation type, then call playIn or playOut
 * for the entrance and exit types, or a playEmpahsis overload for ROTATE, FLASH, SHAKE,
 * MOVEMENT_POINT and MARQUEE.
 */
public class AlsaNo {

    /**
     * Static and shared by all instances: each constructor appends its instance at the end, after
     * Clear() has freed and emptied the list at its start.
     */
    public static List<AlsaNo> activeAni = new ArrayList<>();
    /**
     * Only the field matching the chosen AnimationType is built and the rest stay null; free()
     * sets the built one back to null.
     */
    private fade_animation fadeobj;
    private eraseHorz_animation erazehobj;
    private eraseVert_animation erazevobj;
    private slideHorz_animation slidehobj;
    private slideVert_animation slidevobj;
    private extendHorz_animation extendhobj;
    private extendVert_animation extendvobj;
    private zoom_animation zoomobj;
    private rotate_animation rotateobj;
    private shake_animation shakeobj;
    private flash_animation flashobj;
    private movpnt_animation moveobj;
    private screenSlide_animation scrslobj;
    private marquee_animation marqueeobj;
    /**
     * The target's parent when construction began; each wrapper panel is added to it in place of
     * the target.
     */
    private Container parent;
    /**
     * Type codes 1 to 14 are assigned by the constructor's switch, not taken from the enum
     * ordinal: ZOOM is fourth in the enum but gets 6. The play methods and free() branch on these
     * numbers, and a code of 0 matches none of their cases.
     */
    private int AniType;
    /**
     * Fixed at construction. It decides the state each wrapper paints first, and whether
     * VisibilityError accepts playIn or playOut.
     */
    boolean startHidden;
    /**
     * The target's index among its parent's children before wrapping. Each wrapper takes this
     * index so it stacks where the target was, and free() puts the target back at it.
     */
    private final int ZOrder;

    /**
     * FADE through SCREEN_SLIDE are entrance and exit types played with playIn or playOut; ROTATE,
     * SHAKE and FLASH use playEmpahsis(), and MOVEMENT_POINT and MARQUEE need the overloads that
     * take arguments.
     */
    public enum AnimationType {
        FADE,
        ERASE_HORIZONTAL,
        ERASE_VERTICAL,
        ZOOM,
        SLIDE_HORIZONTAL,
        SLIDE_VERTICAL,
        EXTEND_HORIZONTAL,
        EXTEND_VERTICAL,
        SCREEN_SLIDE,
        ROTATE,
        SHAKE,
        FLASH,
        MOVEMENT_POINT,
        MARQUEE
    }

    /**
     * Set by each logged check in the constructor, playIn(Boolean), playOut(boolean) and
     * VisibilityError. Nothing in this class resets it, so once it is set, playIn() and playOut()
     * skip their switch for this instance. The emphasis methods never read it.
     */
    private boolean errflag = false;
    /**
     * Boxed, so playIn can receive null; playIn() and playOut() turn null back into false. The
     * inner classes read it on every tick and paint, so the value current at that moment sets the
     * direction.
     */
    private Boolean ReverseDirection = false;
    /**
     * Kept only so toString can report the construction arguments.
     */
    private String targetName;
    private int toStringSpeed;
    private int toStringDelay;
    /**
     * Copies of the parent and target that free() uses to unwrap the component.
     */
    private Container parent2;
    private JComponent target2;
    /**
     * Geometry before wrapping. Each wrapper moves the target to (0,0) inside its panel, and the
     * marquee may also resize it, so free() sets both back from these.
     */
    private Point BeforeXY;
    private Dimension BeforeSZ;

    /**
     * Speed is the step timer period in milliseconds, accepted from 7 to 1000, and Delay is the
     * wait before each run begins. A speed outside that range is logged and sets errflag instead
     * of throwing, and construction goes on, so the wrapper is still built.
     */
    public AlsaNo(JComponent Target_component, int Speed_in_miliseconds, int Delay_in_miliseconds, AnimationType Animation_type, boolean InitalizeAsHidden) {
        // Runs first so that any earlier animator, possibly one wrapping this same target, has put
        // its component back in the original parent before this constructor reads the parent and
        // z-order.
        Clear();
        this.startHidden = InitalizeAsHidden;
        this.toStringSpeed = Speed_in_miliseconds;
        this.toStringDelay = Delay_in_miliseconds;
        try {
            if (Target_component == null) {
                throw new Exception("Target should not be null, nothing to animate");
            } else if (Target_component != null && parent == null) {
                parent = Target_component.getParent();
                parent2 = parent;
            }
            // Example: 50 ms gives 20 steps a second, so a 5 px step covers 100 px per second.
            if (Speed_in_miliseconds < 7) {
                throw new Exception("Animation speed must be between 7ms and 1000ms");
            }
            if (Speed_in_miliseconds > 1000) {
                throw new Exception("Animation speed must be between 7ms and 1000ms");
            }
        } catch (Exception ex) {
            Logger.getLogger(AlsaNo.class
                    .getName()).log(Level.SEVERE, "AnimatorException", ex);
            errflag = true;
        }
        target2 = Target_component;
        targetName = Target_component.getName();
        // Read before the wrapper detaches the target; once it is removed, its index in the parent
        // is gone.
        ZOrder = parent.getComponentZOrder(Target_component);

        // Recorded before the switch, because building the wrapper resets the target's location to
        // (0,0) inside the panel.
        BeforeXY = Target_component.getLocation();
        BeforeSZ = Target_component.getSize();

        // Building the animation object here already moves the target into its wrapper, so from
        // now on the component is painted through the wrapper, in the state startHidden selects.
        switch (Animation_type) {
            case FADE ->
                {
                    fadeobj = new fade_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 1;

                }
            case ERASE_HORIZONTAL ->
                {
                    erazehobj = new eraseHorz_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 2;
                }

            case ERASE_VERTICAL ->
                {
                    erazevobj = new eraseVert_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 3;
                }

            case SLIDE_HORIZONTAL ->
                {
                    slidehobj = new slideHorz_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 4;
                }

            case SLIDE_VERTICAL ->
                {
                    slidevobj = new slideVert_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 5;
                }

            case ZOOM ->
                {
                    zoomobj = new zoom_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 6;
                }

            case EXTEND_HORIZONTAL ->
                {
                    extendhobj = new extendHorz_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 7;
                }

            case EXTEND_VERTICAL ->
                {
                    extendvobj = new extendVert_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 8;
                }

            case SCREEN_SLIDE ->
                {
                    scrslobj = new screenSlide_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 9;
                }

            case ROTATE ->
                {
                    rotateobj = new rotate_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 10;
                }

            case FLASH ->
                {
                    flashobj = new flash_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 11;
                }

            case SHAKE ->
                {
                    shakeobj = new shake_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 12;
                }

            case MOVEMENT_POINT ->
                {
                    AniType = 13;
                    moveobj = new movpnt_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                }

            case MARQUEE ->
                {
                    marqueeobj = new marquee_animation(Target_component, Speed_in_miliseconds, Delay_in_miliseconds, this.parent);
                    AniType = 14;
                }
            default -> {
            }
        }
        // Registered so that the next constructor's Clear() frees this animator.
        activeAni.add(this);
    }

    @Override
    public String toString() {
        if (ReverseDirection == null) {
            return "AlsaNo{" + targetName + "," + toStringSpeed + "," + toStringDelay + "," + AniType + "}";
        }
        return "AlsaNo{" + targetName + "," + toStringSpeed + "," + toStringDelay + "," + AniType + "," + ReverseDirection + "}";
    }

    /**
     * isin is true for an entrance. An instance not built hidden rejects entrances and one built
     * hidden rejects exits. Since startHidden never changes, each instance accepts only one of
     * playIn and playOut, and a rejected call sets errflag, which also blocks the call that is
     * allowed.
     */
    private void VisibilityError(boolean isin) {
        if (isin && !startHidden) {
            try {
                throw new Exception("Component already visible, nothing to animate. Make sure you have set the InitializeAsHidden parameter correctly.");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class.getName()).log(Level.SEVERE, "AnimatorException", ex);
                this.errflag = true;
            }
        } else if (!isin && startHidden) {
            try {
                throw new Exception("Component already invisible, nothing to animate. Make sure you have set the InitializeAsHidden parameter correctly.");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class.getName()).log(Level.SEVERE, "AnimatorException", ex);
                this.errflag = true;
            }
        }
    }

    /**
     * Stores the direction before delegating. For FADE, passing any value, even null, logs and
     * sets errflag, which stops this fade and every later playIn or playOut on the instance.
     */
    public void playIn(Boolean Is_direction_mirrored) {
        this.ReverseDirection = Is_direction_mirrored;
        try {
            if (AniType == 1) {
                throw new Exception("The optional parameter cannot be used with AnimationType: FADE");
            }
        } catch (Exception ex) {
            Logger.getLogger(AlsaNo.class
                    .getName()).log(Level.SEVERE, "AnimatorException", ex);
            errflag = true;
        }
        playIn();
    }

    /**
     * Checks visibility first, so on an instance not built hidden errflag is set here and the
     * switch is skipped. Codes 10 to 14 reach the default branch, which only logs and leaves
     * errflag as it was.
     */
    public void playIn() {
        VisibilityError(true);
        // The inner classes compare the field with == false, which unboxes it, so a null left here
        // would throw at the first tick or paint that reads it.
        if (ReverseDirection == null) {
            ReverseDirection = false;
        }
        if (errflag == false) {
            switch (AniType) {
                case 1 ->
                    fadeobj.fadeIntoView();
                case 2 ->
                    erazehobj.eraseIntoView();
                case 3 ->
                    erazevobj.eraseIntoView();
                case 4 ->
                    slidehobj.slideIntoView();
                case 5 ->
                    slidevobj.slideIntoView();
                case 6 ->
                    zoomobj.zoomIntoView();
                case 7 ->
                    extendhobj.extendIntoView();
                case 8 ->
                    extendvobj.extendIntoView();
                case 9 ->
                    scrslobj.slideIntoView();
                default -> {
                    try {
                        throw new Exception("This animation doesnt support In/Out. Emphasis can be used with animations of type: ROTATE, SHAKE and FLASH");
                    } catch (Exception ex) {
                        Logger.getLogger(AlsaNo.class
                                .getName()).log(Level.SEVERE, "AnimatorException", ex);
                    }
                }
            }
        }
    }

    /**
     * Codes below 10 only log; 10, 11 and 12 start their runs; 13 and 14 log that they need
     * arguments. Neither errflag nor startHidden is checked, and ROTATE turns in the direction
     * ReverseDirection last held.
     */
    public void playEmpahsis() {
        if (AniType < 10) {
            try {
                throw new Exception("This animation doesnt support emphasis. Emphasis can be used with animations of type: ROTATE, SHAKE and FLASH");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class
                        .getName()).log(Level.SEVERE, "AnimatorException", ex);
            }
        } else if (AniType == 10) {
            rotateobj.rotateEmphasis();
        } else if (AniType == 11) {
            flashobj.flashEmphasis();
        } else if (AniType == 12) {
            shakeobj.shakeEmphasis();
        }

        if (AniType == 13) {
            try {
                throw new Exception("Animation Type: MOVEMENT_POINT needs two arguments, point_A and point_B");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class
                        .getName()).log(Level.SEVERE, "AnimatorException", ex);
            }
        } else if (AniType == 14) {
            try {
                throw new Exception("Animation Type: MARQUEE needs two arguments, Is_direction_mirrored and loop_times");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class
                        .getName()).log(Level.SEVERE, "AnimatorException", ex);

            }
        }
    }

    /**
     * Only ROTATE is accepted; other types log and return. Example: 90 gives 18 ticks of 5°. The
     * two values stay on the rotate object, so a later playEmpahsis() also stops at this angle
     * instead of the 360° default.
     */
    public void playEmpahsis(int to_theta) {
        if (AniType != 10) {
            try {
                throw new Exception("This function only targets the ROTATE animation, thus it requires a destination theta in degrees");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class
                        .getName()).log(Level.SEVERE, "AnimatorException", ex);
            }
            return;
        }
        // Both are set to the same value, so a run stops once the angle's magnitude reaches
        // to_theta and the target then rests where it turned: at -to_theta, or at to_theta when
        // mirrored.
        rotateobj.totheta = to_theta;
        rotateobj.resetTheta = to_theta;
        rotateobj.rotateEmphasis();
    }

    /**
     * Only MOVEMENT_POINT is accepted. A and B stay on the move object, and each run starts by
     * jumping to A, wherever the target is.
     */
    public void playEmpahsis(Point point_A, Point point_B) {
        if (AniType != 13) {
            try {
                throw new Exception("This function only targets the MOVEMENT_POINT animation, thus it requires two x,y points");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class
                        .getName()).log(Level.SEVERE, "AnimatorException", ex);
            }
            return;
        }
        moveobj.A = point_A;
        moveobj.B = point_B;
        moveobj.movepntEmphasis();
    }

    /**
     * The three values are stored before do_marquee reads them. The direction goes into the shared
     * field, and scroll_width becomes the width of the wrapper panel, the band the target scrolls
     * through.
     */
    public void playEmpahsis(boolean Is_direction_mirrored, int loop_times, int scroll_width) {
        if (AniType != 14) {
            try {
                throw new Exception("This function only targets the MARQUEE animation, thus it requires the <<Is_direction_mirrored>> flag along with the times it will loop");
            } catch (Exception ex) {
                Logger.getLogger(AlsaNo.class
                        .getName()).log(Level.SEVERE, "AnimatorException", ex);
            }
            return;
        }
        marqueeobj.times = loop_times;
        ReverseDirection = Is_direction_mirrored;
        marqueeobj.scrollw = scroll_width;
        marqueeobj.do_marquee();
    }

    /**
     * Mirror of playIn(Boolean); the parameter is a primitive here, so the direction can't be
     * null. FADE still logs and sets errflag.
     */
    public void playOut(boolean Is_direction_mirrored) {
        this.ReverseDirection = Is_direction_mirrored;
        try {
            if (AniType == 1) {
                throw new Exception("The optional parameter cannot be used with AnimationType: FADE");
            }
        } catch (Exception ex) {
            Logger.getLogger(AlsaNo.class
                    .getName()).log(Level.SEVERE, "AnimatorException", ex);
            this.errflag = true;
        }
        playOut();
    }

    /**
     * An instance built hidden fails VisibilityError here, sets errflag and skips the switch.
     */
    public void playOut() {
        VisibilityError(false);
        if (ReverseDirection == null) {
            ReverseDirection = false;
        }
        if (errflag == false) {
            switch (AniType) {
                case 1 ->
                    fadeobj.fadeOutOfView();
                case 2 ->
                    erazehobj.eraseOutOfView();
                case 3 ->
                    erazevobj.eraseOutOfView();
                case 4 ->
                    slidehobj.slideOutOfView();
                case 5 ->
                    slidevobj.slideOutOfView();
                case 6 ->
                    zoomobj.zoomOutOfView();
                case 7 ->
                    extendhobj.extendOutOfView();
                case 8 ->
                    extendvobj.extendOutOfView();
                case 9 ->
                    scrslobj.slideOutOfView();
                default -> {
                    try {
                        throw new Exception("This animation doesnt support In/Out. Emphasis can be used with animations of type: ROTATE, SHAKE and FLASH");
                    } catch (Exception ex) {
                        Logger.getLogger(AlsaNo.class
                                .getName()).log(Level.SEVERE, "AnimatorException", ex);
                    }
                }
            }
        }
    }

    /**
     * The closer the opacity is to 0.0 (transparent), the more hidden the component is;
     * the closer it is to 1.0 (opaque), the more visible the component is.
     */
    public class fade_animation extends JPanel {

        private float opacity;
        private Timer timer;
        private JComponent target;
        /**
         * Chosen by fadeIntoView or fadeOutOfView and read by each tick.
         */
        private boolean fadingIn;
        private int Delay;

        {
            // Runs before the constructor body and after AlsaNo's constructor has set startHidden,
            // so a hidden start paints the child fully transparent from the first frame.
            opacity = AlsaNo.this.startHidden ? 0.0f : 1.0f; // 0.0f when starting hidden, 1.0f otherwise
        }

        /**
         * Wraps the target: it is detached from its parent, this panel takes its bounds and its
         * z-order in the parent, and it goes in at (0,0) so it fills the panel exactly. The null
         * layout keeps a layout manager from changing those bounds, and setOpaque(false) lets the
         * parent show wherever the child is transparent.
         */
        private fade_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            this.target = targetComponent;
            this.Delay = DelayMilisec;
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            // The target is made visible whatever its state; hidden or shown now depends only on
            // the opacity painted around it.
            if(target.isVisible() == false)
                target.show();
            parent.add(this);
            // The target was removed, so its old index now takes the panel and the stacking order
            // stays as before.
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            // Created but not started; the delay timer in fadeIntoView or fadeOutOfView restarts
            // it. The listener runs on the event dispatch thread like other Swing timer callbacks.
            this.timer = new Timer(SpeedMilisec, e -> fade());
        }

        /**
         * Moves 0.1 per tick, so a full fade takes about ten ticks, roughly 300 ms at a 30 ms
         * speed. The target is enabled on every fade-in tick and disabled only once fully
         * transparent, so a faded-out component is left disabled.
         */
        private void fade() {
            if (fadingIn) {
                opacity += 0.1f; // for fade-in
                target.setEnabled(true);
                // The clamps keep opacity within 0 to 1, the range AlphaComposite.derive accepts.
                if (opacity >= 1.0f) {
                    opacity = 1.0f;
                    timer.stop();
                }
            } else {
                opacity -= 0.1f; // for fade-out
                if (opacity <= 0.0f) {
                    opacity = 0.0f;
                    target.setEnabled(false);
                    timer.stop();
                }
            }
            repaint();
            // Flushes pending drawing so each step shows at once rather than being held back by
            // the toolkit.
            this.getToolkit().sync();
        }

        /**
         * The queued task resets opacity to transparent whatever it was, so a fade-in always
         * starts from nothing. The one-shot delay timer then calls restart, which drops pending
         * firings of a run already going and fires again after the speed period.
         */
        public void fadeIntoView() {
            EventQueue.invokeLater(() -> {
                opacity = 0.0f; // Start fully transparent
                fadingIn = true; // Set fading direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        /**
         * Starts from fully opaque whatever the current opacity, then fades out after the delay in
         * the same way.
         */
        public void fadeOutOfView() {
            EventQueue.invokeLater(() -> {
                opacity = 1.0f; // Start fully opaque
                fadingIn = false; // Set fading direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setComposite(AlphaComposite.SrcOver.derive(opacity));
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Reveals or hides the target with a horizontal clip that grows or shrinks step by step.
     * With a mirrored direction the clip works from right to left.
     */
    public class eraseHorz_animation extends JPanel {

        private int width;
        private Timer timer;
        private JComponent target;
        private boolean erasingIn;
        private int Delay;

        private eraseHorz_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            // The reveal width in pixels, from 0 to the panel width.
            this.width = AlsaNo.this.startHidden ? 0 : target.getWidth();
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            this.timer = new Timer(SpeedMilisec, e -> erase());
        }

        /**
         * Moves 5 px per tick, so a 200 px wide panel is revealed or hidden in 40 ticks, 0.4 s at
         * a 10 ms speed. The end values are clamped, and the target is enabled and disabled as in
         * the fade.
         */
        private void erase() {
            if (erasingIn) {
                width += 5; // for erasing-in
                target.setEnabled(true);
                if (width >= getWidth()) {
                    width = getWidth();
                    timer.stop();
                }
            } else {
                width -= 5; // for erasing-out
                if (width <= 0) {
                    width = 0;
                    target.setEnabled(false);
                    timer.stop();
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        /**
         * Starts fully hidden whatever the current width, so an entrance always reveals the whole
         * width.
         */
        public void eraseIntoView() {
            EventQueue.invokeLater(() -> {
                width = 0; // Start fully hidden
                erasingIn = true; // Set erasing direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        public void eraseOutOfView() {
            EventQueue.invokeLater(() -> {
                width = getWidth(); // Start fully revealed
                erasingIn = false; // Set erasing direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
// Apply clipping to reveal the image
            if (AlsaNo.this.ReverseDirection == false) {
// Left to Right
                g2.clipRect(0, 0, width, getHeight());
            } else {
// Right to Left
                int x = getWidth() - width; // Calculate the starting x-coordinate for the clipping rectangle
                // When mirrored, the clip is anchored to the right edge: width 200 with 50 revealed
                // clips x = 150..200.
                g2.clipRect(x, 0, width, getHeight());
            }
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Vertical counterpart of the horizontal erase: the reveal grows from the top edge, or from
     * the bottom when mirrored.
     */
    public class eraseVert_animation extends JPanel {

        /**
         * Revealed height in pixels, from 0 to the panel height.
         */
        private int height;
        private Timer timer;
        private JComponent target;
        private boolean erasingIn;
        private int Delay;

        private eraseVert_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            this.height = AlsaNo.this.startHidden ? 0 : target.getHeight();
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            this.timer = new Timer(SpeedMilisec, e -> erase());
        }

        /**
         * 5 px per tick, so a 100 px tall panel takes 20 ticks.
         */
        private void erase() {
            if (erasingIn) {
                height += 5; // for erasing-in
                target.setEnabled(true);
                if (height >= getHeight()) {
                    height = getHeight();
                    timer.stop();
                }
            } else {
                height -= 5; // for erasing-out
                if (height <= 0) {
                    height = 0;
                    target.setEnabled(false);
                    timer.stop();
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        public void eraseIntoView() {
            EventQueue.invokeLater(() -> {
                height = 0; // Start fully hidden
                erasingIn = true; // Set erasing direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        public void eraseOutOfView() {
            EventQueue.invokeLater(() -> {
                height = getHeight(); // Start fully revealed
                erasingIn = false; // Set erasing direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            if (AlsaNo.this.ReverseDirection == false) {
                g2.clipRect(0, 0, getWidth(), height);
            } else {
                // Anchored to the bottom edge: height 120 with 30 revealed clips y = 90..120.
                int y = getHeight() - height; // Calculate the starting y-coordinate for the clipping rectangle
                g2.clipRect(0, y, getWidth(), height);
            }
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Shifts the child sideways by x inside the panel. Painting is clipped to the panel, so the
     * part pushed past its edge is not drawn: x = 0 shows the child in place and x = ±width shows
     * nothing.
     */
    public class slideHorz_animation extends JPanel {

        public int x;
        private Timer timer;
        private JComponent target;
        private boolean slidingIn;
        private int Delay;

        private slideHorz_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            // ReverseDirection still holds its initial false when AlsaNo's constructor builds
            // this panel, so a hidden start parks the content one width to the left. slideIntoView
            // picks the side again from the direction in force when it runs.
            if (ReverseDirection == false) {
                this.x = AlsaNo.this.startHidden ? -getWidth() : 0;
            } else {
                this.x = AlsaNo.this.startHidden ? getWidth() : 0;
            }
            revalidate();
            repaint();
            this.timer = new Timer(SpeedMilisec, e -> slide());
        }

        /**
         * Unmirrored, the content enters from the left and leaves to the left; mirrored, it enters
         * and leaves on the right. Steps are 5 px, so a 150 px wide panel takes 30 ticks. The
         * target is enabled on each entrance tick and disabled when an exit finishes.
         */
        private void slide() {
            if (slidingIn) {
                if (ReverseDirection == false) {
                    x += 5;
                    if (x >= 0) {
                        x = 0;
                        timer.stop();
                    }
                } else {
                    x -= 5;
                    if (x <= 0) {
                        x = 0;
                        timer.stop();
                    }
                }
                target.setEnabled(true);
            } else {
                if (ReverseDirection == false) {
                    x -= 5;
                    if (x <= -getWidth()) {
                        x = -getWidth();
                        target.setEnabled(false);
                        timer.stop();
                    }
                } else {
                    x += 5;
                    if (x >= getWidth()) {
                        x = getWidth();
                        target.setEnabled(false);
                        timer.stop();
                    }
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        /**
         * Picks the starting side from the direction in force when the queued task runs, then
         * waits the delay before stepping.
         */
        public void slideIntoView() {
            EventQueue.invokeLater(() -> {
                if (ReverseDirection == false) {
                    x = -getWidth();
                } else {
                    x = getWidth();
                }
                slidingIn = true; // Set sliding direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        /**
         * Exits always start from the rest position, whatever the current offset.
         */
        public void slideOutOfView() {
            EventQueue.invokeLater(() -> {
                x = 0; // Start at original position
                slidingIn = false; // Set sliding direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(x, 0); // Slide along the x-axis
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Vertical counterpart of the horizontal slide: unmirrored, the content enters from above and
     * leaves upward; mirrored, it uses the bottom edge. Steps are 5 px, so an 80 px tall panel
     * takes 16 ticks.
     */
    public class slideVert_animation extends JPanel {

        public int y;
        private Timer timer;
        private JComponent target;
        private boolean slidingIn;
        private int Delay;

        private slideVert_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            // A hidden start parks the content one height above the panel, y = -80 for an 80 px
            // panel, or below it if ReverseDirection was already true.
            if (ReverseDirection == false) {
                this.y = AlsaNo.this.startHidden ? -getHeight() : 0;
            } else {
                this.y = AlsaNo.this.startHidden ? getHeight() : 0;
            }
            revalidate();
            repaint();
            this.timer = new Timer(SpeedMilisec, e -> slide());
        }

        private void slide() {
            if (slidingIn) {
                if (ReverseDirection == false) {
                    y += 5;
                    if (y >= 0) {
                        y = 0;
                        timer.stop();
                    }
                } else {
                    y -= 5;
                    if (y <= 0) {
                        y = 0;
                        timer.stop();
                    }
                }
                target.setEnabled(true);
            } else {
                if (ReverseDirection == false) {
                    y -= 5;
                    if (y <= -getHeight()) {
                        y = -getHeight();
                        target.setEnabled(false);
                        timer.stop();
                    }
                } else {
                    y += 5;
                    if (y >= getHeight()) {
                        y = getHeight();
                        target.setEnabled(false);
                        timer.stop();
				    }
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        public void slideIntoView() {
            EventQueue.invokeLater(() -> {
                if (ReverseDirection == false) {
                    this.y = -getHeight();
                } else {
                    y = getHeight();
                }
                slidingIn = true; //set sliding direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        public void slideOutOfView() {
            EventQueue.invokeLater(() -> {
                y = 0; // Start at original position
                slidingIn = false; // Set sliding direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(0, y); // Slide along the y-axis
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Draws the child scaled about the panel centre, with dimX by dimY as its current drawn size.
     */
    public class zoom_animation extends JPanel {

        /**
         * Current drawn size, from 0 up to the panel's size on each axis.
         */
        private int dimX = 0;
        private int dimY = 0;
        private Timer timer;
        private JComponent target;
        private boolean zoomingIn;
        private int Delay;
        private int stepSize = 5; // Step size for zoom

        public  zoom_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            dimX = AlsaNo.this.startHidden ? 0 : target.getWidth();
            dimY = AlsaNo.this.startHidden ? 0 : target.getHeight();
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            this.timer = new Timer(SpeedMilisec, e -> zoom());
        }

        private void zoom() {
            // Calculate scaling factors based on current dimensions to maintain aspect ratio
            double aspectRatio = (double) getWidth() / getHeight();
            int widthStep, heightStep;

            // The steps keep the aspect ratio, with the longer side moving 5 px per tick. A
            // 200×100 panel gives ratio 2 and steps of 5 and 2; a 100×200 panel gives ratio 0.5
            // and steps of 2 and 5. Fractions are truncated, but the shorter side moves at least
            // 1 px per tick so that it reaches its limit too.
            if (aspectRatio > 1) {
                // Wider than tall
                widthStep = stepSize;
                heightStep = Math.max((int) (stepSize / aspectRatio), 1);
            } else {
                // Taller than wide
                heightStep = stepSize;
                widthStep = Math.max((int) (stepSize * aspectRatio), 1);
            }

            // Both sizes are clamped, and a run stops only when both axes reach their limit. A
            // 200×100 panel steps 5 and 2, so width gets there in 40 ticks and height in 50, and
            // the zoom lasts 50 ticks.
            if (zoomingIn) {
                dimX = Math.min(dimX + widthStep, getWidth());
                dimY = Math.min(dimY + heightStep, getHeight());
                target.setEnabled(true);
                if (dimX >= getWidth() && dimY >= getHeight()) {
                    dimX = getWidth();
                    dimY = getHeight();
                    timer.stop();
                }
            } else {
                dimX = Math.max(dimX - widthStep, 0);
                dimY = Math.max(dimY - heightStep, 0);
                if (dimX <= 0 && dimY <= 0) {
                    dimX = 0;
                    dimY = 0;
                    target.setEnabled(false);
                    timer.stop();
                }
            }
            repaint();
        }

        /**
         * Starts from zero size whatever the current size.
         */
        public void zoomIntoView() {
            EventQueue.invokeLater(() -> {
                dimX = 0; // Initial size
                dimY = 0;
                zoomingIn = true; //set zooming direction
                Timer delayTimer = new Timer(Delay, e -> timer.start());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        /**
         * Starts from full size whatever the current size.
         */
        public void zoomOutOfView() {
            EventQueue.invokeLater(() -> {
                dimX = getWidth(); // Start at full size
                dimY = getHeight();
                zoomingIn = false; //set zooming direction
                Timer delayTimer = new Timer(Delay, e -> timer.start());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            // Apply scaling transformation
            g2.translate((getWidth() - dimX) / 2.0, (getHeight() - dimY) / 2.0); // Center the image
            g2.scale(Math.max((double) dimX / Math.max(getWidth(), 1), 0.01), Math.max((double) dimY / Math.max(getHeight(), 1), 0.01));
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Stretches the child horizontally from zero to full width. It scales rather than clips, so
     * the whole child stays visible but squashed. The left edge stays fixed, or the right edge
     * when mirrored.
     */
    public class extendHorz_animation extends JPanel {

        private int dimX;
        private Timer timer;
        private JComponent target;
        private boolean extendingIn;
        private int Delay;

        private  extendHorz_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            dimX = AlsaNo.this.startHidden ? 0 : target.getWidth();
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            this.timer = new Timer(SpeedMilisec, e -> extend());
        }

        /**
         * 5 px per tick, so a 200 px wide panel stretches fully in 40 ticks. Enabling and
         * disabling follow the other entrance and exit types.
         */
        private void extend() {
            if (extendingIn) {
                dimX = Math.min(dimX + 5, getWidth()); // Increase horizontally
                target.setEnabled(true);
                if (dimX >= getWidth()) {
                    dimX = getWidth();
                    timer.stop();
                }
            } else {
                dimX = Math.max(dimX - 5, 0); // Decrease horizontally
                if (dimX <= 0) {
                    dimX = 0;
                    target.setEnabled(false);
                    timer.stop();
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        public void extendIntoView() {
            EventQueue.invokeLater(() -> {
                dimX = 0; // Start with zero width
                extendingIn = true; //set extending direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        public void extendOutOfView() {
            EventQueue.invokeLater(() -> {
                dimX = getWidth(); // Start with full width
                extendingIn = false; //set extending direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            if (AlsaNo.this.ReverseDirection == false) {
                //Left to Right
                g2.scale(Math.max((double) dimX / Math.max(getWidth(), 1), 0.01), 1.0); // Scale horizontally, keep vertical
            } else {
                //Right to Left
                int x = getWidth() - dimX;
                g2.translate(x, 0);
                g2.scale(Math.max((double) dimX / Math.max(getWidth(), 1), 0.01), 1.0); // Scale horizontally, keep vertical
            }

            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Vertical counterpart of the horizontal extend: it scales the child's height from the top
     * edge, or from the bottom when mirrored.
     */
    public class extendVert_animation extends JPanel {

        private int dimY;
        private Timer timer;
        private JComponent target;
        private boolean extendingIn;
        private int Delay;

        private  extendVert_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            dimY = AlsaNo.this.startHidden ? 0 : target.getHeight();
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            this.timer = new Timer(SpeedMilisec, e -> extend());

        }

        /**
         * 5 px per tick, so a 60 px tall panel takes 12 ticks.
         */
        private void extend() {
            if (extendingIn) {
                dimY = Math.min(dimY + 5, getHeight()); // Increase vertically
                target.setEnabled(true);
                if (dimY >= getHeight()) {
                    dimY = getHeight();
                    timer.stop();
                }
            } else {
                dimY = Math.max(dimY - 5, 0); // Decrease vertically
                if (dimY <= 0) {
                    dimY = 0;
                    target.setEnabled(false);
                    timer.stop();
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        public void extendIntoView() {
            EventQueue.invokeLater(() -> {
                dimY = 0; // Start with zero height
                extendingIn = true; //set extending direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        public void extendOutOfView() {
            EventQueue.invokeLater(() -> {
                dimY = getHeight(); // Start with full height
                extendingIn = false; //set extending direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            if (AlsaNo.this.ReverseDirection == false) {
                //Top to Bottom
                g2.scale(1.0, Math.max((double) dimY / Math.max(getHeight(), 1), 0.01)); // Scale vertically, keep horizontal
            } else {
                //Bottom to Top
                int y = getHeight() - dimY; // Calculate the starting y-coordinate for the translation
                g2.translate(0, y);
                g2.scale(1.0, Math.max((double) dimY / Math.max(getHeight(), 1), 0.01)); // Scale vertically, keep horizontal
            }
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Turns the child about the panel centre in 5° steps for ROTATE emphasis.
     */
    public class rotate_animation extends JPanel {

        private int theta;  //current rotation angle in degrees
        private int totheta = Integer.MIN_VALUE;  //angle at which the rotation stops
        private int resetTheta;     //angle restored once the rotation stops
        private Timer timer;
        private JComponent target;
        private int Delay;

        private  rotate_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            // The field initialiser has just stored MIN_VALUE, so at construction this always sets
            // a full 360° turn that ends unrotated; playEmpahsis(int) overwrites both values
            // later.
            if (totheta == Integer.MIN_VALUE) {
                totheta = 360;
                resetTheta = 0;
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            theta = 0;

            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();

            this.timer = new Timer(SpeedMilisec, e -> rotate());
        }

        /**
         * Mirrored, theta grows, which turns clockwise on screen because y points down; otherwise
         * it shrinks. The default 360° takes 72 ticks, 0.72 s at a 10 ms speed.
         */
        private void rotate() {
            if (AlsaNo.this.ReverseDirection == true) {
                theta += 5;
                if (theta >= totheta) {
                    // The final frame shows resetTheta, not the last stepped angle; turning the
                    // other way it shows -resetTheta.
                    theta = resetTheta;
                    timer.stop();
                }
            } else {
                theta -= 5;
                if (theta <= -totheta) {
                    theta = -resetTheta;
                    timer.stop();
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        /**
         * Each run starts unrotated, so after a custom-angle run that left the child at its end
         * angle the child first snaps back to 0°.
         */
        public void rotateEmphasis() {
            EventQueue.invokeLater(() -> {
                theta = 0; // Start unrotated
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();

            // Get dimensions for calculating rotation center
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;

            // Apply rotation transformation
            g2.translate(centerX, centerY);
            g2.rotate(Math.toRadians(theta));
            g2.translate(-centerX, -centerY);
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Offsets the child sideways by x; steps counts the swings, and a value of 5 ends the run.
     */
    public class shake_animation extends JPanel {

        private int x;
        private Timer timer;
        private JComponent target;
        int steps = 1;
        private int Delay;

        private  shake_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            this.x = 0;
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            this.timer = new Timer(SpeedMilisec, e -> {
                try {
                    shake();
                } catch (InterruptedException ex) {
                    Logger.getLogger(AlsaNo.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            });
        }

        // Odd steps move right, even steps move left; the shake ends after four swings
        private void shake() throws InterruptedException {

            // Right swings move a quarter of the width and left swings a fifth. At width 100,
            // starting from x = 1: 26, 51, then down to -69, up to 56, down to -64, and x is then
            // reset to 0, 19 ticks in all.
            if (steps % 2 == 1) {
                x += target.getWidth() / 4;
                if (x > target.getWidth() / 2) {
                    steps++;
                }
            } else {
                x -= target.getWidth() / 5;
                if (x < -target.getWidth() / 2) {
                    steps++;
                }
            }
            if (steps == 5) {
                x = 0;
                timer.stop();
            }
            repaint();
            this.getToolkit().sync();
        }

        /**
         * Resets the offset and swing count so each emphasis runs the full four swings.
         */
        public void shakeEmphasis() {
            EventQueue.invokeLater(() -> {
                x = 1;
                steps = 1;
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(x, 0);
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Blinks the child by moving it out of the panel on most ticks; i counts ticks since the run
     * began.
     */
    public class flash_animation extends JPanel {

        private int i;
        private Timer timer;
        private JComponent target;
        private int Delay;

        private flash_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            this.i = 0;

            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();

            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            this.timer = new Timer(SpeedMilisec, e -> {
                try {
                    flash();
                } catch (InterruptedException ex) {
                    Logger.getLogger(AlsaNo.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            });
        }

        /**
         * Stops after 16 ticks. The child shows at i = 4, 8, 12 and 16, so there are four blinks
         * and the run ends with the child visible; at a 50 ms speed this takes 0.8 s.
         */
        private void flash() throws InterruptedException {
            i++;
            if (i == 16) {
                timer.stop();
            }
            repaint();
            this.getToolkit().sync();
        }

        public void flashEmphasis() {
            EventQueue.invokeLater(() -> {
                i = 0;
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            // Every fourth tick the target is shown, otherwise it is moved out of the panel
            if (i % 4 == 0) {
                // The target sits at y = 0 once wrapped, so the vertical shift is normally none.
                // The other branch moves it a full width left, outside the panel's painted area.
                g2.translate(0, target.getY());
            } else {
                g2.translate(-target.getWidth(), target.getY());
            }
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Moves the component itself with setLocation inside its original parent instead of wrapping
     * it. The parent therefore needs a null layout, since a layout manager would reposition the
     * component at its next layout; any other layout is only logged.
     */
    public class movpnt_animation {

        /**
         * Defaults until playEmpahsis(Point, Point) stores the caller's points.
         */
        private Point A = new Point(0, 0);
        private Point B = new Point(1, 1);
        private int x;
        private int y;
        private boolean xfinished = false, yfinished = false;
        private Timer timer;
        private JComponent target;
        private int Delay;

        private  movpnt_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            this.x = A.x;
            this.y = A.y;
            if(target.isVisible() == false)
                target.show();

            if (parent.getLayout() != null) {
                try {
                    throw new Exception("JComponent's parent needs to use NullLayout");
                } catch (Exception ex) {
                    Logger.getLogger(AlsaNo.class
                            .getName()).log(Level.SEVERE, "AnimatorException", ex);
                }
            }
            this.timer = new Timer(SpeedMilisec, e -> {
                try {
                    movpnt();
                } catch (InterruptedException ex) {
                    Logger.getLogger(AlsaNo.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            });
        }

        /**
         * From A(0,0) to B(30,10) the target moves diagonally for 10 ticks and then horizontally
         * for 20, so it arrives after 30 ticks, 0.3 s at a 10 ms speed. Once an axis equals B it
         * matches neither branch and stays put.
         */
        private void movpnt() throws InterruptedException {
            // Each tick moves one pixel on each axis that has not yet reached B.
            if (x < B.x) {
                x += 1;
                if (x == B.x) {
                    xfinished = true;
                }
            } else if (x > B.x) {
                x -= 1;
                if (x == B.x) {
                    xfinished = true;
                }
            }

            if (y < B.y) {
                y += 1;
                if (y == B.y) {
                    yfinished = true;
                }
            } else if (y > B.y) {
                y -= 1;

                if (y == B.y) {
                    yfinished = true;
                }
            }

            // The location is set on every tick, even when only one axis moved.
            target.setLocation(x, y);
            if (xfinished && yfinished) {
                timer.stop();
            }
        }

        public void movepntEmphasis() {
            EventQueue.invokeLater(() -> {
                x = A.x; // Start at point A
                y = A.y;
                // An axis on which A and B agree is finished from the start.
                xfinished = A.x == B.x;
                yfinished = A.y == B.y;
                // Equal points are only logged; the run ends at its first tick, at A.
                if (A.equals(B)) {
                    try {
                        throw new Exception("Point A and Point B are the same");
                    } catch (Exception ex) {
                        Logger.getLogger(AlsaNo.class
                                .getName()).log(Level.SEVERE, "AnimatorException", ex);
                    }
                }
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }
    }

    /**
     * Combines a short slide, one third of the width, with a fade; x is the offset and opacity the
     * alpha applied when painting.
     */
    public class screenSlide_animation extends JPanel {

        public int x;
        private Timer timer;
        private float opacity = AlsaNo.this.startHidden ? 0.0f : 1.0f; // hidden or drawn from the start
        private JComponent target;
        private boolean slidingIn;
        private int Delay;

        private screenSlide_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            if (target.getParent() != null) {
                Container oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            if(target.isVisible() == false)
                target.show();
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            target.setBounds(0, 0, target.getWidth(), target.getHeight());
            this.add(target);
            parent.revalidate();
            parent.repaint();
            // A hidden start parks the content a full width outside, but opacity is already 0
            // then, and slideIntoView moves it to one third before stepping.
            if (ReverseDirection == false) {
                this.x = AlsaNo.this.startHidden ? -target.getWidth() : 0;
            } else {
                this.x = AlsaNo.this.startHidden ? target.getWidth() : 0;
            }
            revalidate();
            repaint();
            this.timer = new Timer(SpeedMilisec, e -> slide());
        }

        private void slide() {
            if (slidingIn) {
                if (ReverseDirection == false) {
                    this.x += 5;
                    // Fading in runs at 0.08 per tick with a 5 px slide. Width 300 starts at x =
                    // -100, is fully opaque after 13 ticks and in place after 20; a narrower target
                    // is in place sooner and made fully opaque there.
                    opacity += 0.08;
                    if (opacity >= 1.0f) {
                        opacity = 1.0f;
                    }
                    if (x >= 0) {
                        this.x = 0;
                        opacity = 1.0f;
                        timer.stop();
                    }
                } else {
                    // Mirrored entrance: the same rates, starting right of the rest position and
                    // moving left.
                    this.x -= 5;
                    opacity += 0.08f;
                    if (opacity >= 1.0f) {
                        opacity = 1.0f;
                    }
                    if (x <= 0) {
                        this.x = 0;
                        opacity = 1.0f;
                        timer.stop();
                    }
                }
                target.setEnabled(true);
            } else {
                if (ReverseDirection == false) {
                    this.x -= 5;
                    // Fading out is faster, at 0.1 per tick: width 300 is transparent after 10
                    // ticks and stops at x = -100 after 20; a narrower target stops sooner and is
                    // made fully transparent there.
                    opacity -= 0.1f;
                    if (opacity <= 0.0f) {
                        opacity = 0.0f;
                    }

                    if (x <= -target.getWidth() / 3) {
                        this.x = -getWidth() / 3;
                        opacity = 0.0f;
                        target.setEnabled(false);
                        timer.stop();
                    }
                } else {
                    // Mirrored exit: moves right and stops one third of the width to the right,
                    // fully transparent.
                    this.x += 5;
                    opacity -= 0.1f;
                    if (opacity <= 0.0f) {
                        opacity = 0.0f;
                    }

                    if (x >= target.getWidth() / 3) {
                        this.x = getWidth() / 3;
                        opacity = 0.0f;
                        target.setEnabled(false);
                        timer.stop();
                    }
                }
            }
            repaint();
            this.getToolkit().sync();
        }

        /**
         * Starts transparent one third of the width off to the side: width 300 starts at x = -100,
         * or 100 when mirrored.
         */
        public void slideIntoView() {
            EventQueue.invokeLater(() -> {
                opacity = 0.0f;
                if (ReverseDirection == false) {
                    this.x = -(getWidth() / 3);
                } else {
                    this.x = getWidth() / 3;
                }
                slidingIn = true; // Set sliding direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        /**
         * Exits start in place and fully opaque, whatever the current state.
         */
        public void slideOutOfView() {
            EventQueue.invokeLater(() -> {
                this.x = 0; // Start at original position
                opacity = 1.0f;
                slidingIn = false; // Set sliding direction
                Timer delayTimer = new Timer(Delay, e -> timer.restart());
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            // Paint with fading effect
            g2.setComposite(AlphaComposite.SrcOver.derive(opacity));
            g2.translate(x, 0); // Slide along the x-axis
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Scrolls the child repeatedly through a band as wide as scrollw, counting a loop each time
     * the child comes back to its start.
     */
    public class marquee_animation extends JPanel {

        public int x;
        private Timer timer;
        private JComponent target;
        /**
         * Band width from playEmpahsis; do_marquee applies it as the panel width.
         */
        private int scrollw;
        /**
         * How far the child travels before it wraps to the far side of the band.
         */
        private int targetWidth;
        private int times; //number of times the marquee will loop
        /**
         * Set back to 0 when the loop count is reached, so the next do_marquee counts from
         * scratch.
         */
        private int cnt = 0;
        private int Delay;

        private marquee_animation(JComponent targetComponent, int SpeedMilisec, int DelayMilisec, Container parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent container cannot be null.");
            }
            if (targetComponent == null) {
                throw new IllegalArgumentException("Target component cannot be null.");
            }
            target = targetComponent;
            this.Delay = DelayMilisec;
            Container oldParent = null;
            if (target.getParent() != null) {
                oldParent = target.getParent();
                oldParent.remove(target); // Remove target from its current parent
                oldParent.revalidate();
                oldParent.repaint();
            }
            // Unlike the other wrappers, the target's visibility is left as it is.
            this.setLayout(null);
            this.setBounds(target.getBounds());
            this.setOpaque(false);
            parent.add(this);
            parent.setComponentZOrder(this, ZOrder);
            if (target instanceof JLabel) {
                // Size a label to the real width of its text
                SwingUtilities.invokeLater(() -> {
                    JLabel target = (JLabel) targetComponent;
                    target.setFont(targetComponent.getFont());
                    FontMetrics metric = target.getFontMetrics(target.getFont());
                    int real = metric.stringWidth(target.getText());
                    targetComponent.setBounds(0, 0, real, targetComponent.getHeight());
                    targetWidth = real;
                });
            } else {
                targetComponent.setBounds(0, 0, targetComponent.getWidth(), targetComponent.getHeight());
                targetWidth = target.getWidth();
            }
            this.add(target);
            parent.revalidate();
            parent.repaint();
            revalidate();
            repaint();
            this.timer = new Timer(SpeedMilisec, e -> marquee());
        }

        private void marquee() {
            // Timer callbacks already run on the event dispatch thread; this queues the step to
            // run as a later event.
            EventQueue.invokeLater(() -> {
                if (ReverseDirection == false) {
                    this.x += 5;
                    // A loop counts when x comes back to 0. After wrapping, x restarts at
                    // -getWidth() and moves 5 px per tick: scrollw 200 wraps to -200 and returns to
                    // 0 after 40 ticks, and a band width that is not a multiple of 5 steps past 0,
                    // so x is set back onto it.
                    if (this.x >= 0 && this.x < 5) {
                        this.x = 0;
                        cnt++;
                        // A loop_times of 0 or below is never matched, so the marquee keeps
                        // looping until free() stops its timer.
                        if (cnt == times) {
                            timer.stop();
                            cnt = 0;
                        }
                    }
                    // The first tick from x = 0 reaches 5, so the starting position is not
                    // counted. With targetWidth 100 and scrollw 200: 20 ticks to x = 100, a wrap
                    // to -200, then 40 ticks back to 0, so one loop takes 60 ticks, 1.2 s at a 20
                    // ms speed.
                    if (this.x >= this.targetWidth) { // Loop around
                        this.x = -this.getWidth();
                    }
                } else {
                    this.x -= 5;
                    // Mirrored, the child moves left, wraps at -targetWidth to the right edge of
                    // the band, and counts each time it comes back to 0.
                    if (this.x <= 0 && this.x > -5) {
                        this.x = 0;
                        cnt++;
                        if (cnt == times) {
                            timer.stop();
                            cnt = 0;
                        }
                    }
                    if (this.x <= -this.targetWidth) { // Loop around
                        this.x = this.getWidth();
                    }
                }
                target.setEnabled(true);
                repaint();
                this.getToolkit().sync();
            });
        }

        /**
         * x and the band width are reset even when a run is going; such a call then returns, so it
         * snaps the child back to its start without restarting the timer or resetting the loop
         * count.
         */
        public void do_marquee() {
            EventQueue.invokeLater(() -> {
                this.x = 0; // Start at original position
                this.setSize(scrollw, this.getHeight());
                if (timer.isRunning()) {
                    return; // Avoid redundant starts
                }
                // Stopping before start makes a run begin fresh after the timer's initial delay.
                Timer delayTimer = new Timer(Delay, e -> {
                    if (timer.isRunning()) {
                        timer.stop();
                    }
                    timer.start();
                });                
                delayTimer.setRepeats(false);
                delayTimer.start();
            });
        }

        @Override
        protected void paintChildren(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(x, 0); // Slide along the x-axis
            super.paintChildren(g2);
            g2.dispose();
        }
    }

    /**
     * Frees and unregisters every active animator.
     */
    private static void Clear() {
        // Called at the start of every constructor. Each free() puts its component back in its
        // original parent before the entry leaves the list.
        Iterator<AlsaNo> iter = activeAni.iterator();
        while (iter.hasNext()) {
            AlsaNo anim = iter.next();
            anim.free();
            iter.remove(); // Safe removal via iterator
        }
    }

    /**
     * Stops the animation and puts the target back into its original parent with its original size,
     * location and z-order. Useful before starting a new animation on the same component.
     */
    public void free() {    // Access each of the AnimationType objects individually to clear them
        if (parent2 != null && target2 != null) {
            // For each wrapped type the target is taken out of the wrapper, the timer stopped so
            // no tick repaints a detached panel, the wrapper removed and the target re-added to
            // the parent. The field is then set to null, so a second free() skips the case.
            switch (this.AniType) {
                case 1 -> {
                    if (fadeobj != null) {
                        fadeobj.remove(fadeobj.target);
                        fadeobj.timer.stop();
                        parent2.remove(fadeobj);
                        parent2.add(target2);
                        fadeobj = null;
                    }
                }
                case 2 -> {
                    if (erazehobj != null) {
                        erazehobj.remove(erazehobj.target);
                        erazehobj.timer.stop();
                        parent2.remove(erazehobj);
                        parent2.add(target2);
                        erazehobj = null;
                    }
                }
                case 3 -> {
                    if (erazevobj != null) {
                        erazevobj.remove(erazevobj.target);
                        erazevobj.timer.stop();
                        parent2.remove(erazevobj);
                        parent2.add(target2);
                        erazevobj = null;
                    }
                }
                case 4 -> {
                    if (slidehobj != null) {
                        slidehobj.remove(slidehobj.target);
                        slidehobj.timer.stop();
                        parent2.remove(slidehobj);
                        parent2.add(target2);
                        slidehobj = null;
                    }
                }
                case 5 -> {
                    if (slidevobj != null) {
                        slidevobj.remove(slidevobj.target);
                        slidevobj.timer.stop();
                        parent2.remove(slidevobj);
                        parent2.add(target2);
                        slidevobj = null;
                    }
                }
                case 6 -> {
                    if (zoomobj != null) {
                        zoomobj.remove(zoomobj.target);
                        zoomobj.timer.stop();
                        parent2.remove(zoomobj);
                        parent2.add(target2);
                        zoomobj = null;
                    }
                }
                case 7 -> {
                    if (extendhobj != null) {
                        extendhobj.remove(extendhobj.target);
                        extendhobj.timer.stop();
                        parent2.remove(extendhobj);
                        parent2.add(target2);
                        extendhobj = null;
                    }
                }
                case 8 -> {
                    if (extendvobj != null) {
                        extendvobj.remove(extendvobj.target);
                        extendvobj.timer.stop();
                        parent2.remove(extendvobj);
                        parent2.add(target2);
                        extendvobj = null;
                    }
                }
                case 9 -> {
                    if (scrslobj != null) {
                        scrslobj.remove(scrslobj.target);
                        scrslobj.timer.stop();
                        parent2.remove(scrslobj);
                        parent2.add(target2);
                        scrslobj = null;
                    }
                }
                case 10 -> {
                    if (rotateobj != null) {
                        rotateobj.remove(rotateobj.target);
                        rotateobj.timer.stop();
                        parent2.remove(rotateobj);
                        parent2.add(target2);
                        rotateobj = null;
                    }
                }
                case 11 -> {
                    if (flashobj != null) {
                        flashobj.remove(flashobj.target);
                        flashobj.timer.stop();
                        parent2.remove(flashobj);
                        parent2.add(target2);
                        flashobj = null;
                    }
                }
                case 12 -> {
                    if (shakeobj != null) {
                        shakeobj.remove(shakeobj.target);
                        shakeobj.timer.stop();
                        parent2.remove(shakeobj);
                        parent2.add(target2);
                        shakeobj = null;
                    }
                }
                case 13 -> {
                    // MOVEMENT_POINT never wrapped the target, so only its timer is stopped; the
                    // geometry restored below still returns the component to its recorded place.
                    moveobj.timer.stop();
                }
                case 14 -> {
                    if (marqueeobj != null) {
                        marqueeobj.remove(marqueeobj.target);
                        marqueeobj.timer.stop();
                        parent2.remove(marqueeobj);
                        parent2.add(target2);
                        marqueeobj = null;
                    }
                }
                default -> {
                }
            }
            // Undoes the (0,0) placement inside the wrapper and any resize done by the marquee.
            target2.setSize(BeforeSZ);
            target2.setLocation(BeforeXY);
            // add put the target last among the children; this moves it back to the index recorded
            // at construction.
            parent2.setComponentZOrder(target2, ZOrder);
        }
    }
}
