/*
 * Shows a JPEG map with a graph of nodes and edges drawn over it, and turns mouse clicks into
 * graph edits or shortest-path queries depending on which of four mode buttons is selected. Each
 * repaint redraws the map or a white fill, then the graph and the current path, onto an offscreen
 * canvas the size of the map. It then copies the window at offset dX, dY into the panel area left
 * of the side panel. The mouse handlers share currentNode, edgeStartNode and that offset, and each
 * click turns panel coordinates into map coordinates by adding the offset. A path query resets
 * node distances, runs Dijkstra from the first picked node and stores the resulting node list for
 * drawing.
 */
package GUI;

import BrasaRio.Dijkstra;
import BrasaRio.Graph;
import BrasaRio.IEdge;
import BrasaRio.IMap;
import BrasaRio.INode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The control column sits on the right of a BorderLayout, so every width calculation subtracts the
 * width of jPanelDetails to get the visible map area.
 */
public class PanelGraf extends javax.swing.JPanel {
    /**
     * Nodes of the last computed route, in order from start to target; when null or empty,
     * showPath draws nothing.
     */
    private ArrayList<INode> path;
    /**
     * The graph being shown and edited; handlers read and change it directly, and replacing it
     * through setNodes also drops path.
     */
    private IMap graph;    
    /**
     * Node picked by the last successful hit test in setCurrentNode; it is drawn blue, shown in
     * the detail labels and used as the first end of a path query. A click that misses every node
     * leaves it as it was.
     */
    private INode currentNode;    
    /**
     * First end of an edge being built by right clicks in insert mode; null until a node is
     * right-clicked, and set back to null once the edge is added. Mode changes do not reset it.
     */
    private INode edgeStartNode;    
    /**
     * The loaded map image, or a 1 by 2 blank when loading fails; its size bounds the scroll
     * offset in paintComponent.
     */
    private BufferedImage map = null;
    /**
     * Offscreen image the size of the map that is redrawn on every paint; only the part under the
     * window is copied to the screen.
     */
    private BufferedImage canvas = null;
    // offset of the visible part of the map
    private int dX, dY;
    /**
     * Last cursor position of a middle-button drag; set on press and moved on each drag event, so
     * each step shifts the map by the cursor's own delta.
     */
    private Point startMoveMapPoint;
    private Graphics gr = null;

    /** Creates new form PanelGraf */

    public PanelGraf(IMap graph) {
        // Components must exist before init, since loading the map calls repaint, and
        // paintComponent reads the side panel width and the check boxes.
        initComponents();
        
        this.graph = graph;
        // Opens a file chooser during construction; the panel ends up with some map image either
        // way, real or blank.
        this.init();
    }
    
    /**
     * True shows the node details, false hides them.
     */
    public void showPanels(boolean show){
        // Only the node details column is toggled; the mode buttons at the top of the side panel
        // stay visible.
        jPanelNodeDetails.setVisible(show);
    }

    public void setPath(ArrayList<INode> path){
        // The list is stored as given, so a later change to it shows on the next repaint.
        this.path = path;
        
        repaint();
    }

    public void setNodes(IMap graph){
        this.graph = graph;
        // The old path holds nodes of the previous graph, so it is dropped rather than drawn over
        // the new one.
        this.path = null;

        repaint();
    }
   
    
    private void init(){
        edgeStartNode = null;
      
        this.loadMapFromFile();
        
        // The view starts at the top left corner of the map; paintComponent clamps the offset in
        // any case.
        dY = 0;
        dX = 0;
    }
    
    public void loadMapFromFile(){
        // Any false result, including a cancelled dialog, replaces the current map with a blank
        // image, so paintComponent has a map to size against.
        if (!loadMap()){
            JOptionPane.showMessageDialog(this, "Nebyla vybrána mapa!");
            map = new BufferedImage(1, 2, BufferedImage.TYPE_INT_RGB);
            // Here canvas and map are the same blank image, which gives gr a value so
            // paintComponent still runs its drawing branch.
            canvas = map;
            gr = canvas.getGraphics();
            gr.setColor(Color.WHITE);
        }
        // Repaints after a successful load too, so a map loaded later shows at once.
        repaint();
    }
    
    @Override
    public void paintComponent(Graphics g){
        g.setColor(Color.white);
        // Clears the whole panel, including the strip under the side panel, before the map window
        // is copied in.
        g.clearRect(0, 0, getWidth(), getHeight());
        
        // Keeps the window inside the map's right and bottom edges. Example: a 1024 px panel with
        // a 130 px side panel gives an 894 px window, so on a 2000 px wide map dX is capped at
        // 2000 - 894 = 1106.
        if (dX + this.getWidth() - jPanelDetails.getWidth() > map.getWidth()){
            dX = map.getWidth() - this.getWidth() + jPanelDetails.getWidth();
        }
        
        if (dY + this.getHeight() > map.getHeight()){
            dY = map.getHeight() - this.getHeight();
        }
        
        // The lower bounds are applied last, so a map smaller than the window, which makes the
        // upper cap negative, is pinned to the top left corner.
        if (dX < 0) dX = 0;
        
        if (dY < 0) dY = 0;        
        
        if (gr != null){
            gr.setColor(Color.white);
            
            // The canvas is rebuilt from the map or a white fill on every paint, which wipes the
            // graph and path drawn on the previous paint.
            if (jCheckBoxShowMap.isSelected()){
                gr.drawImage(map, 0, 0, this);
            } else {
                gr.fillRect(0, 0, map.getWidth(), map.getHeight());
            }
            
            // Nodes and edges can be hidden, but the path is drawn in every case and on top of
            // them.
            if (jCheckBoxShowGraph.isSelected()){
                showNodes(gr);
            }
            
            showPath(gr);

            // Copies the canvas rectangle starting at (dX, dY) into the panel area left of the
            // side panel; both rectangles have the same size, so the scale is one to one, and
            // white fills any part beyond the canvas.
            g.drawImage(canvas, 
                        0,0, 
                        this.getWidth() - jPanelDetails.getWidth(), this.getHeight(), 
                        dX, dY, 
                        dX + this.getWidth() - jPanelDetails.getWidth(), dY + this.getHeight(), 
                        Color.white,
                        this);
        }
        
        g.setColor(Color.black);
        g.drawString(jTextFieldCopyright.getText(), this.getWidth() - 300, this.getHeight() - 10);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupModes = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanelDetails = new javax.swing.JPanel();
        jPanelNodeDetails = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jListOutgoingEdges = new javax.swing.JList();
        jLabelNodeDetails = new javax.swing.JLabel();
        jLabelCurrentNodeName = new javax.swing.JLabel();
        jLabelCurrentNodeCoords = new javax.swing.JLabel();
        jLabelOutgoingEdges = new javax.swing.JLabel();
        jButtonRemoveEdge = new javax.swing.JButton();
        jButtonRemoveNode = new javax.swing.JButton();
        jLabelScale = new javax.swing.JLabel();
        jTextFieldScalePx = new javax.swing.JTextField();
        jButtonSetScale = new javax.swing.JButton();
        jLabelScaleSplit = new javax.swing.JLabel();
        jTextFieldScaleMeters = new javax.swing.JTextField();
        jCheckBoxShowGraph = new javax.swing.JCheckBox();
        jCheckBoxShowMap = new javax.swing.JCheckBox();
        jLabelCopyright = new javax.swing.JLabel();
        jTextFieldCopyright = new javax.swing.JTextField();
        jButtonCopyRight = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jRadioButtonEditMode = new javax.swing.JRadioButton();
        jRadioButtonInsertMode = new javax.swing.JRadioButton();
        jRadioButtonViewMode = new javax.swing.JRadioButton();
        jRadioButtonPathfinding = new javax.swing.JRadioButton();
        jCheckBoxDirectedEdge = new javax.swing.JCheckBox();

        setBackground(new java.awt.Color(255, 255, 255));
        setPreferredSize(new java.awt.Dimension(1024, 768));
        // Presses over the panel go to formMousePressed, and motion goes to formMouseDragged or
        // formMouseMoved.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                formMouseMoved(evt);
            }
        });
        setLayout(new java.awt.BorderLayout());

        // Size limits for the side panel; paintComponent subtracts whatever width the layout
        // actually gives it.
        jPanelDetails.setMaximumSize(new java.awt.Dimension(130, Integer.MAX_VALUE));
        jPanelDetails.setMinimumSize(new java.awt.Dimension(130, 120));
        jPanelDetails.setLayout(new java.awt.BorderLayout());

        // Selecting an edge in the list draws a red highlight of it straight onto the panel.
        jListOutgoingEdges.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jListOutgoingEdgesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jListOutgoingEdges);

        jLabelNodeDetails.setText("Detaily:");

        jLabelCurrentNodeName.setText("Vybraný vrchol:");

        jLabelCurrentNodeCoords.setText("Souřadnice:");

        jLabelOutgoingEdges.setText("Odchozí hrany:");

        jButtonRemoveEdge.setText("Odeber hranu");
        jButtonRemoveEdge.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveEdgeActionPerformed(evt);
            }
        });

        jButtonRemoveNode.setText("Odeber vrchol");
        jButtonRemoveNode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveNodeActionPerformed(evt);
            }
        });

        jLabelScale.setText("Měřítko (px:m)");

        // Both scale fields start at 1, a ratio of one meter per pixel, which reaches the graph
        // only when the button is pressed.
        jTextFieldScalePx.setText("1");

        jButtonSetScale.setText("Nastav");
        jButtonSetScale.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSetScaleActionPerformed(evt);
            }
        });

        jLabelScaleSplit.setText(":");

        jTextFieldScaleMeters.setText("1");

        // Graph and map both start shown; the boxes' handlers only repaint, since paintComponent
        // reads the boxes directly.
        jCheckBoxShowGraph.setSelected(true);
        jCheckBoxShowGraph.setText("Zobraz graf");
        jCheckBoxShowGraph.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxShowGraphActionPerformed(evt);
            }
        });

        jCheckBoxShowMap.setSelected(true);
        jCheckBoxShowMap.setText("Zobraz mapu");
        jCheckBoxShowMap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxShowMapActionPerformed(evt);
            }
        });

        jLabelCopyright.setText("Copyright");

        jTextFieldCopyright.setText("mapa (c) DPA s.r.o.");

        jButtonCopyRight.setText("Nastav");
        jButtonCopyRight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCopyRightActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelNodeDetailsLayout = new javax.swing.GroupLayout(jPanelNodeDetails);
        jPanelNodeDetails.setLayout(jPanelNodeDetailsLayout);
        jPanelNodeDetailsLayout.setHorizontalGroup(
            jPanelNodeDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelNodeDetailsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelNodeDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelNodeDetailsLayout.createSequentialGroup()
                        .addComponent(jCheckBoxShowMap)
                        .addContainerGap())
                    .addGroup(jPanelNodeDetailsLayout.createSequentialGroup()
                        .addComponent(jCheckBoxShowGraph)
                        .addContainerGap())
                    .addGroup(jPanelNodeDetailsLayout.createSequentialGroup()
                        .addGroup(jPanelNodeDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jButtonRemoveEdge, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jButtonRemoveNode, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jLabelOutgoingEdges, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jLabelCurrentNodeCoords, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jLabelCurrentNodeName, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jLabelNodeDetails, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jLabelScale)
                            .addGroup(jPanelNodeDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanelNodeDetailsLayout.createSequentialGroup()
                                    .addComponent(jTextFieldScalePx, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jLabelScaleSplit, javax.swing.GroupLayout.PREFERRED_SIZE, 4, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jTextFieldScaleMeters))
                                .addComponent(jButtonSetScale, javax.swing.GroupLayout.Alignment.LEADING)))
                        .addContainerGap(19, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelNodeDetailsLayout.createSequentialGroup()
                        .addGroup(jPanelNodeDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jTextFieldCopyright, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .addComponent(jLabelCopyright, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE))
                        .addGap(19, 19, 19))
                    .addGroup(jPanelNodeDetailsLayout.createSequentialGroup()
                        .addComponent(jButtonCopyRight)
                        .addContainerGap(83, Short.MAX_VALUE))))
        );

        jPanelNodeDetailsLayout.setVerticalGroup(
            jPanelNodeDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelNodeDetailsLayout.createSequentialGroup()
                .addComponent(jLabelNodeDetails)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelCurrentNodeName)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelCurrentNodeCoords)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelOutgoingEdges)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonRemoveEdge)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonRemoveNode)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelScale)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelNodeDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldScalePx, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelScaleSplit)
                    .addComponent(jTextFieldScaleMeters, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonSetScale)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxShowGraph)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxShowMap)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelCopyright)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldCopyright, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonCopyRight)
                .addContainerGap(70, Short.MAX_VALUE))
        );

        jPanelDetails.add(jPanelNodeDetails, java.awt.BorderLayout.CENTER);

        // Putting all four mode buttons in one group keeps at most one selected; the mouse
        // handlers test them one by one.
        buttonGroupModes.add(jRadioButtonEditMode);
        jRadioButtonEditMode.setText("Režim editace");
        jRadioButtonEditMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonEditModeActionPerformed(evt);
            }
        });

        // Insert mode has no action listener, so switching to it keeps currentNode as it was.
        buttonGroupModes.add(jRadioButtonInsertMode);
        jRadioButtonInsertMode.setText("Režim vkládání");

        buttonGroupModes.add(jRadioButtonViewMode);
        jRadioButtonViewMode.setText("Režim prohlížení");
        jRadioButtonViewMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonViewModeActionPerformed(evt);
            }
        });

        buttonGroupModes.add(jRadioButtonPathfinding);
        // Path finding is the mode selected at start.
        jRadioButtonPathfinding.setSelected(true);
        jRadioButtonPathfinding.setText("Hledání cesty");
        jRadioButtonPathfinding.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonPathfindingActionPerformed(evt);
            }
        });

        // Read only when an edge is created in insert mode, where it chooses
        // addOutgoingEdgeDirected over addOutgoingEdge.
        jCheckBoxDirectedEdge.setText("Orientovaná hrana");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButtonEditMode)
                    .addComponent(jRadioButtonPathfinding)
                    .addComponent(jRadioButtonViewMode)
                    .addComponent(jRadioButtonInsertMode)
                    .addComponent(jCheckBoxDirectedEdge))
                .addContainerGap(37, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jRadioButtonPathfinding)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioButtonViewMode)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jRadioButtonEditMode)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioButtonInsertMode)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxDirectedEdge))
        );

        jPanelDetails.add(jPanel1, java.awt.BorderLayout.PAGE_START);

        // The control column is placed at the right edge, matching the width subtraction in
        // paintComponent.
        add(jPanelDetails, java.awt.BorderLayout.LINE_END);
    }// </editor-fold>//GEN-END:initComponents

    private void formMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMousePressed
        // A middle press only records the drag anchor; the mode branches below still run, but none
        // of them acts on the middle button.
        if (evt.getButton() == MouseEvent.BUTTON2)
            startMoveMapPoint = evt.getPoint();
        
        //režim vkládání
        if (jRadioButtonInsertMode.isSelected()){ 
            if (evt.getButton() == MouseEvent.BUTTON1){                             //levé tlačítko myši
                // The node is stored in map coordinates, panel point plus offset: a click at (50,
                // 40) with dX 200 and dY 100 places it at (250, 140).
                graph.addNode(new Point(evt.getPoint().x + dX, evt.getPoint().y + dY));     //vytvoření vrcholu
                // Picks the first node the iterator gives within 10 px of the click, which is the
                // new node unless another node that close comes earlier.
                setCurrentNode(evt.getPoint());                                     //označení vytvoreného (poslední) jako current
            } else if (evt.getButton() == MouseEvent.BUTTON3){                      //pravé tlačítko
                // A right click that misses every node does nothing and keeps any stored start
                // node.
                if (setCurrentNode(evt.getPoint())){                                //pokud byl kliknut na existující vrchol
                    if (edgeStartNode == null){                                     //pokud není určen startovací vrchol
                        // The first right-clicked node becomes the start; a later right click on a
                        // different node adds the edge and clears the start, and a click on the
                        // start itself is ignored. The weight is the pixel distance, so nodes at
                        // (0, 0) and (30, 40) get an edge of 50.
                        edgeStartNode = currentNode;                                //uložení startovního vrcholu pro vytváření nové hrany
                    } else if (!currentNode.equals(edgeStartNode)){                 //pokud je startovací vrchol uložen
                        //(pokud bylo kliknuto na jiný vrchol)
                        if (!jCheckBoxDirectedEdge.isSelected())                    //pokud není požadavek na vytvoření orientované hrany
                            graph.addOutgoingEdge(edgeStartNode, currentNode, edgeStartNode.getCoords().distance(currentNode.getCoords())); //vytvoř neorientovanou hranu
                        else
                            graph.addOutgoingEdgeDirected(edgeStartNode, currentNode, edgeStartNode.getCoords().distance(currentNode.getCoords()));
                            //vytvoř orientovanou hranu
                        edgeStartNode = null;                                       //změn počátečního vrcholu na "nenastaven"
                    }
                }
            }
        } else if (jRadioButtonViewMode.isSelected() || jRadioButtonEditMode.isSelected()){
            
            // View and edit mode select the same way: a left click on a node selects it and fills
            // the details, and a miss keeps the previous details.
            if (evt.getButton() == MouseEvent.BUTTON1){
                if (setCurrentNode(evt.getPoint()))
                    setCurrentNodeDetails();
            }
        } else  if (jRadioButtonPathfinding.isSelected()){
            if (evt.getButton() == MouseEvent.BUTTON1){
                // The first left click picks the start node; if it missed, nothing is selected and
                // the next click tries again.
                if (currentNode == null){
                    setCurrentNode(evt.getPoint());
                } else {
                    // The start is saved before the hit test overwrites currentNode.
                    INode node = currentNode;
                    
                    // A miss keeps the start selected, and clicking the start itself waits for a
                    // different node.
                    if (setCurrentNode(evt.getPoint())){
                        if (!node.equals(currentNode)){
                            // After the search both ends are cleared, so the next click begins a
                            // new query; the path stays drawn until a new one replaces it.
                            findPathDijkstra(node, currentNode);
                            node = null;
                            currentNode = null;
                        } 
                    }
                }
            }
        }
        
        // Repaints after every press, whatever the mode or button.
        repaint();
    }//GEN-LAST:event_formMousePressed

    private void formMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseMoved
        // Hovering in insert mode makes the node under the cursor current, which paints it blue; a
        // repaint follows only on a hit, and currentNode stays set after the cursor leaves.
        if (jRadioButtonInsertMode.isSelected() &&
                !graph.isEmpty() &&
                setCurrentNode(evt.getPoint())){
            repaint();
        }
    }//GEN-LAST:event_formMouseMoved

    private void jRadioButtonViewModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonViewModeActionPerformed
        // Clearing the selection keeps a node picked in another mode from staying blue.
        currentNode = null;
        repaint();
    }//GEN-LAST:event_jRadioButtonViewModeActionPerformed

    private void formMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseDragged
        // The hit test runs on every drag event, so the node follows only while the cursor stays
        // within 10 px of it; each step moves the node to the cursor, so slow drags keep hold,
        // while a jump of 10 px or more from the node misses it.
        if (jRadioButtonEditMode.isSelected() && 
                !graph.isEmpty() &&
                setCurrentNode(evt.getPoint()) && 
                (evt.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) == MouseEvent.BUTTON1_DOWN_MASK){
            // The new position is in map coordinates, as in insert mode, and a false result from
            // setPosition is reported as an error.
            if (graph.setPosition(currentNode, new Point(evt.getPoint().x + dX, evt.getPoint().y + dY))){
                setCurrentNodeDetails();
                repaint();
            } else {
                JOptionPane.showInternalMessageDialog (this, "Změna pozice vrcholu se nezdařila.", "Chyba!", JOptionPane.ERROR_MESSAGE);
            }
        } 
        
        // dragging with the middle button moves the map
        if ((evt.getModifiersEx() & MouseEvent.BUTTON2_DOWN_MASK) == MouseEvent.BUTTON2_DOWN_MASK){
            // This runs in every mode. Dragging 10 px to the right lowers dX by 10, so the map
            // follows the cursor; paintComponent then clamps the offset to the map.
            dX -= evt.getPoint().x - startMoveMapPoint.x;
            dY -= evt.getPoint().y - startMoveMapPoint.y;
            
            // Moving the anchor makes each event apply only its own delta, not the total since the
            // press.
            startMoveMapPoint = evt.getPoint();
            
            repaint();
        }
    }//GEN-LAST:event_formMouseDragged

    private void jButtonRemoveEdgeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveEdgeActionPerformed
        // Acts only in edit mode with a selected node and a selected edge; it removes the edge
        // from the current node to the selected entry's target node.
        if (jRadioButtonEditMode.isSelected() &&
                currentNode != null &&
                jListOutgoingEdges.getSelectedValue() != null){
            
            if (graph.removeEdge(currentNode, ((IEdge)jListOutgoingEdges.getSelectedValue()).getNode())){
                // Reloading the details rebuilds the list, so the removed edge disappears from it.
                setCurrentNodeDetails();
                repaint();
            } else {
                JOptionPane.showInternalMessageDialog (this, "Odstranění zvolené hrany se nezdařilo.", "Chyba!", JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_jButtonRemoveEdgeActionPerformed

    private void jListOutgoingEdgesValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jListOutgoingEdgesValueChanged
        if (currentNode != null && jListOutgoingEdges.getSelectedValue() != null){
            // The list holds IEdge objects placed there by setCurrentNodeDetails.
            IEdge currentEdge = (IEdge)jListOutgoingEdges.getSelectedValue();
            
            Graphics g = this.getGraphics();
            g.setColor(Color.red);
            // Draws straight onto the panel, not the canvas, so the highlight lasts only until the
            // next repaint. Map coordinates are converted back to panel coordinates by subtracting
            // the offset. A mode change clears currentNode but leaves the list filled.
            g.drawLine(currentNode.getCoords().x - dX, 
                       currentNode.getCoords().y - dY, 
                       currentEdge.getNode().getCoords().x - dX, 
                       currentEdge.getNode().getCoords().y - dY);
            // Graphics from getGraphics is released here, unlike gr, which is kept.
            g.dispose();
        }
    }//GEN-LAST:event_jListOutgoingEdgesValueChanged

    private void jRadioButtonPathfindingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonPathfindingActionPerformed
        // Clears the start without repainting, so a node picked earlier stays blue until the next
        // repaint.
        currentNode = null;
    }//GEN-LAST:event_jRadioButtonPathfindingActionPerformed

    private void jButtonRemoveNodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveNodeActionPerformed
        // Acts only in edit mode, on whatever node is current.
        if (jRadioButtonEditMode.isSelected()){
            if (graph.removeNode(currentNode)){
                // The removed node is no longer selected, so its details and edges are cleared.
                currentNode = null;
                jLabelCurrentNodeName.setText("Vybraný vrchol:");
                jLabelCurrentNodeCoords.setText("Souřadnice:");
                jListOutgoingEdges.setListData(new Object[0]);
                repaint();
            } else {
                JOptionPane.showMessageDialog(this, "Odstranění zvoleného vrcholu se nezdařilo.", "Chyba!", JOptionPane.ERROR_MESSAGE);
            }
        } 
    }//GEN-LAST:event_jButtonRemoveNodeActionPerformed

    private void jRadioButtonEditModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonEditModeActionPerformed
        currentNode = null;
        repaint();
    }//GEN-LAST:event_jRadioButtonEditModeActionPerformed

    private void jButtonSetScaleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSetScaleActionPerformed
        try{
            // Integer.valueOf throws NumberFormatException for text such as 1.5, which ends in the
            // same message as a zero value.
            int px = Integer.valueOf(jTextFieldScalePx.getText());
            // The pixel field must be a non-zero integer, while the meters field may be
            // fractional. For example, 2 px : 5 m gives 2.5 m per pixel.
            if (px == 0) throw new NumberFormatException();
            double meters = Double.valueOf(jTextFieldScaleMeters.getText());           
            graph.setScale(meters/px);
        } catch (NumberFormatException ex){
            JOptionPane.showMessageDialog(this, "Špatný formát čísla.", "Chyba!", JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex){
            // Any other exception raised in this block is shown by its toString text.
            JOptionPane.showMessageDialog(this, ex.toString(), "Chyba!", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButtonSetScaleActionPerformed

    private void jCheckBoxShowGraphActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxShowGraphActionPerformed
        repaint();
    }//GEN-LAST:event_jCheckBoxShowGraphActionPerformed

    private void jCheckBoxShowMapActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxShowMapActionPerformed
        repaint();
    }//GEN-LAST:event_jCheckBoxShowMapActionPerformed

    private void jButtonCopyRightActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCopyRightActionPerformed
        // Stores the text on the graph; the drawn label already follows the field on each paint.
        graph.setCopyright(jTextFieldCopyright.getText());
    }//GEN-LAST:event_jButtonCopyRightActionPerformed
    
    /**
     * Draws every node and all of its outgoing edges as lines; only currentNode is blue, and black
     * is set again before its edges, so every edge is black.
     */
    private void showNodes(Graphics g){
        g.setColor(Color.black);
        
        Iterator<INode> it = graph.getIterator();
        INode n;
        
        while (it.hasNext()){
            n = it.next();
            
            if (!n.equals(currentNode)){
                drawNode(g, n.getCoords());
            } else  if (n.equals(currentNode)){
                g.setColor(Color.blue);
                drawNode(g, n.getCoords());
                g.setColor(Color.black);
            }               
            
            showEdges(g, n.getCoords(), n.getOutgoingEdges());
        }        
    }
    
    /**
     * Fills a 10 px circle centered on the point: (100, 50) fills the box from (95, 45) to (105,
     * 55). A null point draws nothing.
     */
    private void drawNode(Graphics g, Point coords){
        if (coords != null)
            g.fillOval(coords.x - 5, coords.y - 5, 10, 10);
    }
    
    /**
     * Hit test in map coordinates: the panel point plus the offset is checked against each node,
     * and the first one closer than 10 px becomes currentNode. On no hit or an empty graph it
     * returns false and leaves currentNode unchanged. The 10 px radius is twice the drawn dot's
     * radius.
     */
    private boolean setCurrentNode(Point point){
        Iterator<INode> it = graph.getIterator();
        INode n = null;
        
        while (it.hasNext()){
            n = it.next();
            if (n.getCoords().distance(new Point(point.x + dX, point.y + dY)) < 10.0){              
                currentNode = n;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Lines go from the given point to the target node of each edge in the list.
     */
    private void showEdges(Graphics g, Point coords, ArrayList<IEdge> outgoingEdges){
        Iterator<IEdge> it = outgoingEdges.iterator();
        IEdge e;
        
        while (it.hasNext()){
            e = it.next();
            drawEdge(g, coords, e);
        }
    }
    
    private void drawEdge(Graphics g, Point coords, IEdge edge){
        g.drawLine(coords.x, coords.y, edge.getNode().getCoords().x, edge.getNode().getCoords().y);
    }
    
    /**
     * Joins consecutive path nodes with red lines, so a single-node path draws nothing; black is
     * set again on the canvas graphics afterwards.
     */
    private void showPath(Graphics g){
        if (path != null && !path.isEmpty()){
            Point last = null;
            g.setColor(Color.red);
            
            for (INode n : path) {
                if (last != null){
                    g.drawLine(last.x, last.y, n.getCoords().x, n.getCoords().y);
                }
                last = n.getCoords();
            }
           
            g.setColor(Color.black);
        }
    }
    
    private boolean loadMap(){
        File fimg = null;
        
        JFileChooser fc = new JFileChooser();
        
        // Only files ending in .jpg or .jpeg are offered by the filter.
        FileNameExtensionFilter filter = new FileNameExtensionFilter("JPEG", "jpg", "jpeg");
        fc.setFileFilter(filter);
        
        int returnVal = fc.showOpenDialog(this);
        
        if (returnVal == JFileChooser.APPROVE_OPTION){
            try{
                fimg = fc.getSelectedFile();
                map = ImageIO.read(fimg);
                // ImageIO returns null for a file it cannot decode.
                if (map == null) throw new IOException("Nepodporovaný formát obrázku");
            
                // The canvas matches the map's size, so map coordinates and canvas pixels
                // coincide.
                canvas = new BufferedImage(map.getWidth(), map.getHeight(), BufferedImage.TYPE_INT_RGB);
                gr = canvas.getGraphics();
            } catch (IOException ex) {
                // A read failure is reported on standard error and leads to a false result.
                System.err.println("Obrazek s mapu nebyl nalezen: " + ex.toString());
                fimg = null;
            }
            
            // Returns true only when the chosen file was read as an image. Cancelling the dialog
            // returns false.
            return fimg != null;
        }
        
        return false;
    }
    
    /**
     * Needs a non-null currentNode; the list shows each outgoing edge by its toString.
     */
    private void setCurrentNodeDetails(){
        jLabelCurrentNodeName.setText("Vybraný vrchol: " + currentNode.getName());
        jLabelCurrentNodeCoords.setText("Souřadnice: " + 
                                        currentNode.getCoords().x + 
                                        ":" +
                                        currentNode.getCoords().y);               
        
        // Clearing the selection first leaves no stale selected index on the new data; the
        // selection event it fires finds no value and draws nothing.
        jListOutgoingEdges.clearSelection();
        jListOutgoingEdges.setListData(currentNode.getOutgoingEdges().toArray());
    }
    
    /**
     * Calls resetDistance on every node of the given graph before each search, because the same
     * node objects take part in every query.
     */
    private void resetDistances(IMap graph){
        Iterator<INode> it = graph.getIterator();
        INode n;
        
        while(it.hasNext()){
            n = it.next();
            n.resetDistance();
        }
    }

    private void findPathDijkstra(INode nodeFrom, INode nodeTarget){
        // Runs only on a non-empty graph with both ends given.
        if (!graph.isEmpty()){
            if (nodeFrom != null && nodeTarget != null){
                long start = System.currentTimeMillis();
                
                resetDistances(graph);
                
                // The graph wrapper is built from the start node, and the Dijkstra object is
                // started before any path is read from it.
                Graph g = new Graph(nodeFrom);        
                Dijkstra alg = new Dijkstra(g);
                
                alg.start();
                // printPath and getPath both take the target; the list from getPath goes to
                // setPath, which repaints.
                alg.printPath(nodeTarget);
                
                this.setPath(alg.getPath(nodeTarget));
                
                long end = System.currentTimeMillis();            
                
                // The time covers the reset, the search and the path lookup, in wall-clock
                // milliseconds.
                System.out.println("Vypocet dijkstra trval: " + (end - start) + "ms");
            }
        }
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup2;
    /**
     * Keeps the four mode buttons mutually exclusive.
     */
    private javax.swing.ButtonGroup buttonGroupModes;
    private javax.swing.JButton jButtonCopyRight;
    private javax.swing.JButton jButtonRemoveEdge;
    private javax.swing.JButton jButtonRemoveNode;
    private javax.swing.JButton jButtonSetScale;
    private javax.swing.JCheckBox jCheckBoxDirectedEdge;
    private javax.swing.JCheckBox jCheckBoxShowGraph;
    private javax.swing.JCheckBox jCheckBoxShowMap;
    private javax.swing.JLabel jLabelCopyright;
    private javax.swing.JLabel jLabelCurrentNodeCoords;
    private javax.swing.JLabel jLabelCurrentNodeName;
    private javax.swing.JLabel jLabelNodeDetails;
    private javax.swing.JLabel jLabelOutgoingEdges;
    private javax.swing.JLabel jLabelScale;
    private javax.swing.JLabel jLabelScaleSplit;
    /**
     * Holds IEdge items set by setCurrentNodeDetails and cast back by the edge handlers.
     */
    private javax.swing.JList jListOutgoingEdges;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelDetails;
    private javax.swing.JPanel jPanelNodeDetails;
    private javax.swing.JRadioButton jRadioButtonEditMode;
    private javax.swing.JRadioButton jRadioButtonInsertMode;
    private javax.swing.JRadioButton jRadioButtonPathfinding;
    private javax.swing.JRadioButton jRadioButtonViewMode;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextFieldCopyright;
    private javax.swing.JTextField jTextFieldScaleMeters;
    private javax.swing.JTextField jTextFieldScalePx;
    // End of variables declaration//GEN-END:variables
}
