/*
 * Builds a Swing demo panel that shows a table with a conditional action-column renderer beside a
 * title and a read-only styled explanation. The constructor calls init, which adds the panel from
 * getPanelTable. That getter pulls in the table scroll pane, the title and the description scroll
 * pane. Each getter creates its component on its first call and caches it in a field, so later
 * calls return the same instance. The table model is filled with ten randomly generated Sample
 * rows, and main shows the panel in a frame.
 */
package com.brivonix.giga.custom.showcase.tablegiga;

import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class TableGigaSampleCondicionalRenderPanel extends JPanel {

    private static final long serialVersionUID = -8513270871440360163L;

    private JPanel _panelTable = null;
    private JScrollPaneGiga _scrollPane = null;
    private JTableGiga _table = null;
    private JScrollPaneGiga _scrollPaneDescription = null;
    private JTextPane _description;
    private JLabelTitleGiga _titleLabel;

    public static void main(String[] args) {

        JFrame _frame = new JFrame();
        _frame.setLocationRelativeTo(null);
        _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        _frame.getContentPane().setLayout(new java.awt.GridBagLayout());

        // Weight 1.0 on both axes with fill BOTH lets the panel take all extra space when the
        // frame grows, keeping a 10-pixel margin on every side.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = java.awt.GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        _frame.getContentPane().add(new TableGigaSampleCondicionalRenderPanel(), gbc);

        _frame.pack();
        // Centering again after pack uses the frame's computed size; the first call ran while the
        // frame still had no size.
        _frame.setLocationRelativeTo(null);
        _frame.setVisible(true);

        new TableGigaSampleCondicionalRenderPanel();
    }

    public TableGigaSampleCondicionalRenderPanel() {
        super();
        init();
    }


    private void init() {
       // Zero rows and one column let the grid hold any number of rows; with only the inner panel
       // added, that panel fills the whole area.
       this.setLayout(new java.awt.GridLayout(0, 1, 0, 0));
        this.setBackground(GigaContantsUI.BACKGROUND);
        this.add(getPanelTable());
    }

    public JPanel getPanelTable() {
        // The layout is built only on the first call; later calls return the cached panel, so the
        // constraints below are applied once.
        if (_panelTable == null) {
            _panelTable = new JPanel();
            GridBagLayout gridBagLayout = new GridBagLayout();
            _panelTable.setLayout(gridBagLayout);
            _panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            _panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
            GridBagConstraints gbcTable = new GridBagConstraints();
            // Spanning two rows keeps the table beside both the title in row 0 and the description
            // in row 1 of column 1.
            gbcTable.gridheight = 2;
            gbcTable.anchor = GridBagConstraints.EAST;
            gbcTable.fill = GridBagConstraints.BOTH;
            gbcTable.insets = new Insets(0, 0, 10, 5);
            gbcTable.gridx = 0;
            gbcTable.gridy = 0;
            // Extra width is split by column weight: column 0 gets 1 from the table, and column 1
            // gets its largest weight, 0.1 from the description. So 110 extra pixels go about 100
            // to the table and 10 to the right column.
            gbcTable.weightx = 1;
            gbcTable.weighty = 1;
            _panelTable.add(getScrollPane(),gbcTable );
            
            GridBagConstraints gbcTitleLabel = new GridBagConstraints();
            gbcTitleLabel.insets = new Insets(0, 0, 5, 0);
            gbcTitleLabel.gridx = 1;
            gbcTitleLabel.gridy = 0;
            _panelTable.add(getTitleLabel(), gbcTitleLabel);
            
            GridBagConstraints gbcDescripton = new GridBagConstraints();
            // Horizontal fill with a north anchor stretches the description across column 1 while
            // it keeps its preferred height at the top of its cells.
            gbcDescripton.fill = GridBagConstraints.HORIZONTAL;
            gbcDescripton.anchor = GridBagConstraints.NORTH;
            gbcDescripton.insets = new Insets(0, 0, 10, 0);
            gbcDescripton.gridx = 1;
            gbcDescripton.gridy = 1;
            gbcDescripton.weightx = 0.1;
            gbcDescripton.weighty = 1.0;
            // Three rows run the description through rows 1 to 3, past the table's last row; no
            // other component uses rows 2 and 3.
            gbcDescripton.gridheight = 3;
            _panelTable.add(getScrollPaneDescription(),
                    gbcDescripton);
        }
        return _panelTable;
    }


    public JScrollPaneGiga getScrollPane() {
       // Because this wraps getTable, the first call here also creates the table and its mock
       // data.
       if(_scrollPane == null){
           _scrollPane = new JScrollPaneGiga(getTable());
       }
        return _scrollPane;
    }

    public JScrollPaneGiga getScrollPaneDescription() {
        if(_scrollPaneDescription == null){
            _scrollPaneDescription = new JScrollPaneGiga(getDescription());
            _scrollPaneDescription = new JScrollPaneGiga(getDescription());
            _scrollPaneDescription.addComponentListener(new ComponentListener() {
                public void componentShown(ComponentEvent e) {
                }
                // Each resize recomputes the minimum from the table pane's current height, with a
                // 250-pixel width floor. GridBagLayout uses minimum sizes when the container is
                // too small for preferred ones, so the value follows the table's latest layout.
                public void componentResized(ComponentEvent e) {
                    // keep the description at least as tall as the table
                    _scrollPaneDescription.setMinimumSize(new Dimension(250, getScrollPane().getHeight()));
                }
                public void componentMoved(ComponentEvent e) {
                }
                public void componentHidden(ComponentEvent e) {
                }
            });
        }
        return _scrollPaneDescription;
    }

    public JTableGiga getTable() {
        if(_table == null){
            // The model takes the Object list from createMockData; the table class built on it is
            // what sets this panel apart from the init-action demo.
            SampleTableModelGiga model = new SampleTableModelGiga(createMockData());
            _table = new SampleTableGigaCondicionalRender(model, "Editar", "Delete");
        }
        return _table;
    }

    /**
     * Each row gets the loop index as id, "User" plus that index as name, a random decimal in [0,
     * 100) as code text, and a random whole age from 0 to 59.
     */
    private List<Object> createMockData() {
        List<Object> testSourceSampleList = new ArrayList<Object>();
        for (int i = 0; i < 10; i++) {
            String code = Math.random() * 100 + "";
            String id = i + "";
            String name = "User" + i;
            String description = "Have " + ((int) (Math.random() * 60) + " years old.");
            Sample vo = new Sample(id, name, code, description, false, false);
            // Inserting at index 0 reverses the order, so the list runs from id "9" down to "0".
            // The row made at i = 3 is pushed down by six later rows and ends at index 6.
            testSourceSampleList.add(0, vo);
        }
        return testSourceSampleList;
    }

    private JLabelTitleGiga getTitleLabel() {
        if(_titleLabel == null){
            _titleLabel = new JLabelTitleGiga("TableGiga: Coluna de ação Condicional");
        }
        return _titleLabel;
    }

    public Component getDescription() {
        // Runs only when no pane exists yet, so a pane given earlier through setDescription is
        // returned as is, without this text.
        if(_description == null){
             _description = new JTextPane();
             _description.setEditable(false);
             _description.setOpaque(false);
             _description.setBorder(BorderFactory.createEmptyBorder());

             // create some styles
             StyledDocument doc = _description.getStyledDocument();

             SimpleAttributeSet keyWord = new SimpleAttributeSet();
             StyleConstants.setBold(keyWord, true);
             // Every insert targets doc.getLength(), the current end, so the runs append in the
             // order written. Plain runs pass null attributes, and keyWord runs appear bold.
             try {

                 doc.insertString(doc.getLength(), "Às vezes é desejavel que algum itens da lsita não possam sofrer alguma ação de alguma coluna de ação.\n\n ", null);
                 doc.insertString(doc.getLength(), "Para tanto é necessario utilizar um Render Condicional para a coluna de ação.\n ", null);
                 doc.insertString(doc.getLength(), "Deve-se buscar a coluna de ação pelo seu nome e passar como parametro no metodo ", null);

                 doc.insertString(doc.getLength(), "setCondicionalRender", keyWord);
                 doc.insertString(doc.getLength(), " , um novo ", null);
                 doc.insertString(doc.getLength(), "ActionColumnCondicionalRender", keyWord);
                 doc.insertString(doc.getLength(), "e então, implementar o metodo", null);
                 doc.insertString(doc.getLength(), " ignoreRow ", keyWord);
                 doc.insertString(doc.getLength(), "passando a condição desejada, nesse caso, não é possivel editar \"sample\" que possui o ID um numero par.\n\n", null);
                 doc.insertString(doc.getLength(), "O render Condicional, porém, somente garante que o icone e a tooltip não seja exibido, ou seja:,\n", null);
                 doc.insertString(doc.getLength(), "a ação continua sendo executada quando a coluna é clicada.\n\n", keyWord);
                 doc.insertString(doc.getLength(), "Para tanto o ideal é setar algum campo na entidade e checar no metodo da ação da coluna de ação se esse condição  é verdadeira. \n\n", keyWord);
                 doc.insertString(doc.getLength(), "Veja o metodo \"editAction\" e o \"initActionColumns\" na classe ", null);
                 doc.insertString(doc.getLength(), "SampleTableGigaCondicionalRender", keyWord);
                 doc.insertString(doc.getLength(), "para uma melhor abstração.", null);
                 doc.insertString(doc.getLength(), "\n\n\n", null);
                 doc.insertString(doc.getLength(), "Source: ", null);
                 doc.insertString(doc.getLength(), "SampleTableGigaCondicionalRender", keyWord);

             } catch (BadLocationException e) {
                 // On failure the stack trace is printed, and any text inserted before the failing
                 // call stays in place.
                 e.printStackTrace();
             }

        }
        return _description;
    }

    public void setDescription(JTextPane description) {
        // Replaces only the cached field. If getScrollPaneDescription has already wrapped the old
        // pane, the scroll pane keeps showing the old one.
        _description = description;
    }

}
