/*
 * Builds a Swing demo panel that shows a table with customized action columns beside a title and a
 * read-only styled explanation. The constructor calls init, which adds the panel from
 * getPanelTable. That getter pulls in the table scroll pane, the title label and the description
 * scroll pane. Each getter builds its component on the first call and stores it in a field, so
 * every later call returns that same instance. The table is a SampleTableGigaInitAction over a
 * model of fifteen random Sample rows, and main places the panel in a centered frame.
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

public class TableGigaSampleInitActionPanel extends JPanel {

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

        // Fill BOTH with weight 1.0 on both axes makes the panel absorb all extra frame space,
        // inside a 10-pixel margin on each side.
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = java.awt.GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        _frame.getContentPane().add(new TableGigaSampleInitActionPanel(), gbc);

        _frame.pack();
        // Centering again after pack uses the packed size; the call before pack ran on a frame
        // with no size yet.
        _frame.setLocationRelativeTo(null);
        _frame.setVisible(true);
    }

    public TableGigaSampleInitActionPanel() {
        super();
        init();
    }


    private void init() {
       // A grid of zero rows and one column grows by rows as needed; its single child, the inner
       // panel, gets the full area.
       this.setLayout(new java.awt.GridLayout(0, 1, 0, 0));
        this.setBackground(GigaContantsUI.BACKGROUND);
        this.add(getPanelTable());
    }

    public JPanel getPanelTable() {
        // Only the first call builds and lays out the panel; later calls skip straight to the
        // return.
        if (_panelTable == null) {
            _panelTable = new JPanel();
            GridBagLayout gridBagLayout = new GridBagLayout();
            _panelTable.setLayout(gridBagLayout);
            _panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            _panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
            GridBagConstraints gbcTable = new GridBagConstraints();
            // Spanning rows 0 and 1 puts the table next to both the title and the description in
            // column 1.
            gbcTable.gridheight = 2;
            gbcTable.anchor = GridBagConstraints.EAST;
            gbcTable.fill = GridBagConstraints.BOTH;
            gbcTable.insets = new Insets(0, 0, 10, 5);
            gbcTable.gridx = 0;
            gbcTable.gridy = 0;
            // Extra width follows column weights: 1 for the table's column and 0.1 for column 1,
            // its largest weight. So 220 extra pixels split about 200 to the table and 20 to the
            // description side.
            gbcTable.weightx = 1;
            gbcTable.weighty = 1;
            _panelTable.add(getScrollPane(),gbcTable );
            
            GridBagConstraints gbcTitleLabel = new GridBagConstraints();
            gbcTitleLabel.insets = new Insets(0, 0, 5, 0);
            gbcTitleLabel.gridx = 1;
            gbcTitleLabel.gridy = 0;
            _panelTable.add(getTitleLabel(), gbcTitleLabel);
            
            GridBagConstraints gbcDescripton = new GridBagConstraints();
            // The description stretches across its column but keeps its preferred height at the
            // top of its cell.
            gbcDescripton.fill = GridBagConstraints.HORIZONTAL;
            gbcDescripton.anchor = GridBagConstraints.NORTH;
            gbcDescripton.insets = new Insets(0, 0, 10, 0);
            // With the default height of one row, the description sits in row 1 only, beside the
            // table's second row.
            gbcDescripton.gridx = 1;
            gbcDescripton.gridy = 1;
            gbcDescripton.weightx = 0.1;
            gbcDescripton.weighty = 1.0;
            _panelTable.add(getScrollPaneDescription(),
                    gbcDescripton);
        }
        return _panelTable;
    }


    public JScrollPaneGiga getScrollPane() {
       // Building the scroll pane calls getTable, so this is also where the table and its rows
       // first come to exist.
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
                // Each resize resets the minimum to 250 pixels wide and the table pane's current
                // height. GridBagLayout falls back to minimum sizes when preferred sizes do not
                // fit, so the description tracks the table's most recent height.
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
            // The model is built from the generated list; the table class created next is the part
            // that differs from the conditional-render demo.
            SampleTableModelGiga model = new SampleTableModelGiga(createMockData());
            _table = new SampleTableGigaInitAction(model, "Editar", "Delete");
        }
        return _table;
    }

    private List<Object> createMockData() {
        List<Object> testSourceSampleList = new ArrayList<Object>();
        // Fifteen rows: id is the index as text, name is "User" plus the index, code is a random
        // decimal in [0, 100) as text, and the description holds a random age from 0 to 59.
        for (int i = 0; i < 15; i++) {
            String code = Math.random() * 100 + "";
            String id = i + "";
            String name = "User" + i;
            String description = "Have " + ((int) (Math.random() * 60) + " years old.");
            Sample vo = new Sample(id, name, code, description, false, false);
            // Each row is inserted at the front, so the final order is id "14" down to "0". The
            // row made at i = 3 is pushed down by eleven later rows to index 11.
            testSourceSampleList.add(0, vo);
        }
        return testSourceSampleList;
    }

    private JLabelTitleGiga getTitleLabel() {
        if(_titleLabel == null){
            _titleLabel = new JLabelTitleGiga("TableGiga: Básicos");
        }
        return _titleLabel;
    }

    public Component getDescription() {
        // Runs only while no pane is cached, so a pane set earlier through setDescription is
        // returned without this text.
        if(_description == null){
             _description = new JTextPane();
             // Read-only and non-opaque, so it paints no background of its own, and the empty
             // border adds no frame.
             _description.setEditable(false);
             _description.setOpaque(false);
             _description.setBorder(BorderFactory.createEmptyBorder());
             StyledDocument doc = _description.getStyledDocument();

             // Runs inserted with keyWord come out bold; null gives plain text.
             SimpleAttributeSet keyWord = new SimpleAttributeSet();
             StyleConstants.setBold(keyWord, true);
             // Each insert uses doc.getLength() as its offset, so the runs are appended at the end
             // in the order written.
             try {

                 doc.insertString(doc.getLength(), " Esse é um exemplo de como usar TableGiga e suas Actions Columns.\n\n", null);
                 doc.insertString(doc.getLength(), " Uma Action Column é uma coluna que executa uma ação quando é clicada.\n", null);
                 doc.insertString(doc.getLength(), " \n", null);
                 doc.insertString(doc.getLength(), " Para criar uma TableGiga é necessario criar uma classe que herda de TableGiga", null);
                 doc.insertString(doc.getLength(), " e reimplementar os metodos ", null);
                 doc.insertString(doc.getLength(), "editAction", keyWord);
                 doc.insertString(doc.getLength(), " e ", null);
                 doc.insertString(doc.getLength(), "deleteAction", keyWord);
                 doc.insertString(doc.getLength(), "\n\nPois uma TableGiga, por padrão,", null);
                 doc.insertString(doc.getLength(), " vem com duas colunas de ação, Editar e Deletar. Para ver um exemplo disso, veja a classe ", null);
                 doc.insertString(doc.getLength(), "SampleTableGiga.\n", keyWord);
                 doc.insertString(doc.getLength(), "Uma TableGiga também precisa de um modelGiga. \n", null);
                 doc.insertString(doc.getLength(), " O Model para TableGiga deve herdar de ", null);
                 doc.insertString(doc.getLength(), "JTableGigaModel", keyWord);
                 doc.insertString(doc.getLength(), " e ele não deve considerar \n", null);
                 doc.insertString(doc.getLength(), " as colunas de ação elas são adicionar dinamicamente.\n\n", null);
                 doc.insertString(doc.getLength(), " Veja a implementação do ", null);
                 doc.insertString(doc.getLength(), "SampleModelGiga", keyWord);
                 doc.insertString(doc.getLength(), " para ver o que é necessario para criar um Model\n", null);
                 doc.insertString(doc.getLength(), " para uma TableGiga.\n\n", null);
                 doc.insertString(doc.getLength(), " Quando alguma das colunas de Editar ou Deletar não é desejada, sobre escreva o metodo", null);
                 doc.insertString(doc.getLength(), " initActionColumns", keyWord);
                 doc.insertString(doc.getLength(), " e ", null);
                 doc.insertString(doc.getLength(), "mande adicionar somente a coluna de ação desejada.\n\n", null);
                 // Here the "Source: " labels are bold and the class names after them are plain.
                 doc.insertString(doc.getLength(), "Source: ", keyWord);
                 doc.insertString(doc.getLength(), "TableGigaSampleInitActionPanel", null);
                 doc.insertString(doc.getLength(), "\n", null);
                 doc.insertString(doc.getLength(), "Source: ", keyWord);
                 doc.insertString(doc.getLength(), "SampleTableGigaInitAction", null);
             } catch (BadLocationException e) {
                 // The exception is only printed; text inserted before the failing call remains in
                 // the document.
                 e.printStackTrace();
             }

        }
        return _description;
    }

    /**
     * Only the field changes. A scroll pane that already wraps the previous pane keeps displaying
     * it.
     */
    public void setDescription(JTextPane description) {
        _description = description;
    }

}
