/*
 * Main editor window: it creates one Map and one PanelGraf over that same map, puts the panel in
 * the centre of the window and wires a Soubor menu (load map, new graph, save graph) and a
 * Zobrazení menu (vertex detail toggle) to calls on the panel or the map. Clearing and saving act
 * on the shared map object directly, while loading a map and showing details go through the panel.
 * main builds and shows the window on the Swing event thread, and closing the window ends the JVM.
 */
package GUI;

import BrasaRio.IMap;
import BrasaRio.Map;

/**
 * Hlavní okno editoru mapy. Drží graf a panel PanelGraf nad ním, menu volá to, co panel a graf
 * nabízí navenek.
 */
public class FrameGraf extends javax.swing.JFrame {
    /** Graf, který panel zobrazuje a ukládá se do graph.xml */
    private IMap graph;
    /**
     * Holds the same map instance as graph, so edits made through the panel are what saveXML
     * writes and what clear empties.
     */
    private PanelGraf panelGraf;

    /** Creates new form FrameGraf */
    public FrameGraf() {
        graph = new Map();
        // Panel otevře výběr mapy už při svém vytvoření.
        panelGraf = new PanelGraf(graph);

        // initComponents must run after panelGraf exists, because it places the panel in the
        // centre of the content pane.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jMenuBar = new javax.swing.JMenuBar();
        jMenuFile = new javax.swing.JMenu();
        jMenuItemLoadMap = new javax.swing.JMenuItem();
        jMenuItemNewGraph = new javax.swing.JMenuItem();
        jMenuItemSaveGraph = new javax.swing.JMenuItem();
        jMenuView = new javax.swing.JMenu();
        jCheckBoxMenuItemDetails = new javax.swing.JCheckBoxMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Mapa");
        getContentPane().add(panelGraf, java.awt.BorderLayout.CENTER);

        jMenuFile.setText("Soubor");

        jMenuItemLoadMap.setText("Načti mapu");
        jMenuItemLoadMap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemLoadMapActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemLoadMap);

        jMenuItemNewGraph.setText("Nový graf");
        jMenuItemNewGraph.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNewGraphActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemNewGraph);

        jMenuItemSaveGraph.setText("Ulož graf");
        jMenuItemSaveGraph.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveGraphActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemSaveGraph);

        jMenuBar.add(jMenuFile);

        jMenuView.setText("Zobrazení");

        // The check box starts selected, but its state reaches the panel only through the handler
        // when the user toggles it, so nothing here pushes an initial detail setting to the panel.
        jCheckBoxMenuItemDetails.setSelected(true);
        jCheckBoxMenuItemDetails.setText("Detaily vrcholu");
        jCheckBoxMenuItemDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMenuItemDetailsActionPerformed(evt);
            }
        });
        jMenuView.add(jCheckBoxMenuItemDetails);

        jMenuBar.add(jMenuView);

        setJMenuBar(jMenuBar);

        // pack sizes the window from the preferred sizes of the panel and the menu bar.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenuItemLoadMapActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLoadMapActionPerformed
        panelGraf.loadMapFromFile();
    }//GEN-LAST:event_jMenuItemLoadMapActionPerformed

    private void jMenuItemNewGraphActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemNewGraphActionPerformed
        // The map is emptied in place rather than replaced, so frame and panel keep sharing one
        // object; setNodes then hands it to the panel again so it reflects the empty graph.
        graph.clear();
        panelGraf.setNodes(graph);
    }//GEN-LAST:event_jMenuItemNewGraphActionPerformed

    private void jMenuItemSaveGraphActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSaveGraphActionPerformed
        // Saves with no file dialog; MapTest reads the result back from graph.xml in the working
        // directory.
        graph.saveXML();
    }//GEN-LAST:event_jMenuItemSaveGraphActionPerformed

    private void jCheckBoxMenuItemDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemDetailsActionPerformed
        // When the action fires, isSelected already reports the state after the click, so the
        // panel receives true when details should be shown.
        panelGraf.showPanels(jCheckBoxMenuItemDetails.isSelected());
    }//GEN-LAST:event_jCheckBoxMenuItemDetailsActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Swing components are built and shown on the event dispatch thread; FrameGrafTest calls
        // this main and then waits for the windows it opens.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrameGraf().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemDetails;
    private javax.swing.JMenuBar jMenuBar;
    private javax.swing.JMenu jMenuFile;
    private javax.swing.JMenuItem jMenuItemLoadMap;
    private javax.swing.JMenuItem jMenuItemNewGraph;
    private javax.swing.JMenuItem jMenuItemSaveGraph;
    private javax.swing.JMenu jMenuView;
    // End of variables declaration//GEN-END:variables
}
