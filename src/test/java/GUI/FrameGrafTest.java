/*
 * Drives the real editor end to end: main is started, the file chooser the window opens is
 * answered with a temporary file, and mouse presses are dispatched straight to PanelGraf to insert
 * vertices, join them and search a route. Components are found by walking the component tree of
 * every showing window, and every Swing call runs on the event thread through invokeAndWait.
 * Windows are closed with dispose, which unlike a user close does not trigger EXIT_ON_CLOSE, so
 * the test JVM keeps running.
 */
package GUI;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Spustí okno jako main, vybere mapu a myší vloží vrcholy, hrany a najde cestu (pod Xvfb).
 */
public class FrameGrafTest {

    /**
     * JUnit creates this directory before each test and deletes it afterwards, so map files do not
     * carry over between tests.
     */
    @TempDir
    File dir;

    /**
     * Searches the component tree depth first; a text match casts to AbstractButton, so a non-null
     * text is only meant for button types.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)
                    && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Component> T waitFor(Class<T> type) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds, because the window and its dialogs
        // appear asynchronously after main returns.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                T found = w.isShowing() ? find(w, type, null) : null;
                if (found != null) return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nenalezeno: " + type.getSimpleName());
    }

    private static void press(PanelGraf panel, int x, int y, int button) throws Exception {
        // Only a MOUSE_PRESSED event is sent, at panel coordinates x,y with a click count of 1.
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel,
                MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, button)));
    }

    /** Spustí okno jako main a ve výběru mapy zvolí file. */
    private static void startWithMap(File file) throws Exception {
        FrameGraf.main(new String[0]);
        // The panel opens the chooser while the frame is being built, so the test waits for it
        // among the showing windows.
        JFileChooser chooser = waitFor(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    private static void mode(PanelGraf panel, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(panel, AbstractButton.class, text).doClick());
    }

    @Test
    public void insertJoinAndFindRouteWithMouse() throws Exception {
        // A plain 300×200 light gray JPEG gives a known background colour to check at the end.
        BufferedImage jpeg = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = jpeg.getGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 300, 200);
        File file = new File(dir, "mapa.jpg");
        ImageIO.write(jpeg, "jpg", file);

        startWithMap(file);
        PanelGraf panel = waitFor(PanelGraf.class);

        mode(panel, "Režim vkládání");
        // Left presses in insert mode add V0, V1 and V2 at these points.
        press(panel, 50, 50, MouseEvent.BUTTON1);
        press(panel, 150, 50, MouseEvent.BUTTON1);
        press(panel, 150, 150, MouseEvent.BUTTON1);
        // Right presses in pairs join V0 to V1 and V1 to V2, as the red path checks below require.
        press(panel, 50, 50, MouseEvent.BUTTON3);
        press(panel, 150, 50, MouseEvent.BUTTON3);
        press(panel, 150, 50, MouseEvent.BUTTON3);
        press(panel, 150, 150, MouseEvent.BUTTON3);
        mode(panel, "Hledání cesty");
        press(panel, 50, 50, MouseEvent.BUTTON1);
        press(panel, 150, 150, MouseEvent.BUTTON1);

        // The panel is painted into an image on the event thread, and the window is disposed in
        // the same step.
        BufferedImage shot = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            panel.paint(shot.getGraphics());
            SwingUtilities.getWindowAncestor(panel).dispose();
        });
        assertEquals(Color.BLACK.getRGB(), shot.getRGB(50, 47), "vrchol V0");
        assertEquals(Color.BLACK.getRGB(), shot.getRGB(153, 153), "vrchol V2");
        // (100,50) and (150,100) are the midpoints of the two joined segments, so red there means
        // the route V0–V1–V2 was drawn.
        assertEquals(Color.RED.getRGB(), shot.getRGB(100, 50), "cesta V0-V1");
        assertEquals(Color.RED.getRGB(), shot.getRGB(150, 100), "cesta V1-V2");
        // Color.LIGHT_GRAY has green 192, and the tolerance of 8 allows for JPEG compression.
        assertTrue(Math.abs(new Color(shot.getRGB(250, 180)).getGreen() - 192) < 8, "mapa");
    }

    @Test
    public void badMapFileAndEdgeListAfterModeChange() throws Exception {
        File file = new File(dir, "mapa.jpg");
        // The file holds text that is not a readable image, so the panel shows its "no map was
        // selected" message instead.
        java.nio.file.Files.writeString(file.toPath(), "není obrázek");

        startWithMap(file);
        JOptionPane message = waitFor(JOptionPane.class);
        assertEquals("Nebyla vybrána mapa!", message.getMessage());
        // Setting the option pane's value closes the message so startup can carry on.
        SwingUtilities.invokeAndWait(() -> message.setValue(JOptionPane.OK_OPTION));
        PanelGraf panel = waitFor(PanelGraf.class);

        mode(panel, "Režim vkládání");
        press(panel, 50, 50, MouseEvent.BUTTON1);
        press(panel, 150, 50, MouseEvent.BUTTON1);
        press(panel, 50, 50, MouseEvent.BUTTON3);
        press(panel, 150, 50, MouseEvent.BUTTON3);
        mode(panel, "Režim editace");
        press(panel, 50, 50, MouseEvent.BUTTON1);
        mode(panel, "Režim prohlížení");
        // The list holds one entry for the single edge joined above, and selecting it after the
        // mode changes must complete without an error.
        JList list = find(panel, JList.class, null);
        assertEquals(1, list.getModel().getSize());
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }
}
