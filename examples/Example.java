/*
 * Takes an animation type from the first argument and treats a second argument of "out" as a
 * request to play out. On the event thread it opens a window whose null layout holds an orange
 * label and wraps that label in an AlsaNo animator. A one-shot timer then makes the play call that
 * fits the type. A missing or unknown type prints the list of types and returns before any window
 * is made.
 */
import alsano.AlsaNo;
import alsano.AlsaNo.AnimationType;
import java.awt.Color;
import java.awt.Point;
import java.util.Arrays;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Plays one animation on a label, once, half a second after the window opens. After the build:
 * java -cp target/classes examples/Example.java TYPE [out]
 */
public class Example {

    public static void main(String[] args) {
        AnimationType type;
        try {
            // With no argument, valueOf("") throws the same IllegalArgumentException as a wrong
            // name, so both cases reach the catch below.
            type = AnimationType.valueOf(args.length > 0 ? args[0] : "");
        } catch (IllegalArgumentException ex) {
            System.out.println("TYPE is one of " + Arrays.toString(AnimationType.values()));
            return;
        }
        boolean out = args.length > 1 && args[1].equals("out");
        // FADE up to SCREEN_SLIDE play in and out; the rest are emphasis types.
        boolean inOut = type.compareTo(AnimationType.SCREEN_SLIDE) <= 0;
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("AlsaNo " + type);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().setLayout(null);
            JLabel label = new JLabel("AlsaNo", SwingConstants.CENTER);
            label.setOpaque(true);
            label.setBackground(Color.ORANGE);
            // The null layout set above leaves these bounds in force, so the label sits at (100,
            // 80) and is 200 by 60.
            label.setBounds(100, 80, 200, 60);
            frame.getContentPane().add(label);
            frame.setSize(400, 300);
            frame.setVisible(true);
            // The last argument is true only for an in/out type played in, so the label starts
            // hidden for playIn and starts drawn for playOut and for every emphasis type.
            AlsaNo animator = new AlsaNo(label, 10, 0, type, inOut && !out);
            // The 500 ms wait lets the window show before the first frame; setRepeats(false) below
            // makes the timer fire once.
            Timer start = new Timer(500, e -> {
                switch (type) {
                    case ROTATE, FLASH, SHAKE -> animator.playEmpahsis();
                    // From the label's place at (100, 80) to (150, 180).
                    case MOVEMENT_POINT -> animator.playEmpahsis(label.getLocation(), new Point(150, 180));
                    // Not mirrored, three loops, over a band of 300 px.
                    case MARQUEE -> animator.playEmpahsis(false, 3, 300);
                    default -> {
                        if (out) {
                            animator.playOut();
                        } else {
                            animator.playIn();
                        }
                    }
                }
            });
            start.setRepeats(false);
            start.start();
        });
    }
}
