package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.LogTypeDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.LogTypeTable;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.LogTypeProperties;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Classe com o painel da lista de log types do CRUD de tipos de log.
 */
public class LogTypePanelList extends JPanel implements InterfaceDialog {

	/** Serial */
	private static final long serialVersionUID = 6518855905478703835L;

	/** Dialog de log types. */
	private LogTypeDialog logTypeDialog = null;

	/** Scroll da tabela. */
	private JScrollPane scrollPane = null;

	/** Tabela de log types. */
	private LogTypeTable table = null;

	/** Panel de pesquisa. */
	private JPanel panelSearch = null;

	/** Field de pesquisa. */
	private JTextField fieldSearch = null;

	/** Botao de pesquisa. */
	private JButton buttonSearch = null;

	/**
	 * Contrutor.
	 *
	 * @param logTypeDialog dialog de log types
	 */
	public LogTypePanelList(final LogTypeDialog logTypeDialog) {
		// The dialog is stored before initialize runs, because initialize sets its title and
		// passes it to the table.
		this.logTypeDialog = logTypeDialog;
		initialize();
	}

	/**
	 * Metodo responsavel por inicializar atributos.
	 */
	private void initialize() {

		// Column 0 keeps at least 550 px. Row 0 has a 2 px minimum and grows to fit the search
		// panel. Row 1 keeps at least 350 px and, having weighty 1, takes all extra height.
		GridBagLayout gbl = new GridBagLayout();
		gbl.rowHeights = new int[] {2, 350};
		gbl.columnWidths = new int[] {550, 0};
		this.setLayout(gbl);
		logTypeDialog.setTitle(BundleUtil.getString("ipass.logtypepanellist.title.logtype.list"));

		GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(1, 5, 1, 3));
		gbc1.fill = GridBagConstraints.BOTH;
		gbc1.weightx = 1;
		this.add(getPanelSearch(), gbc1);

		GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(1, 5, 1, 3));
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1;
		gbc2.weighty = 1;
		this.add(getScrollPane(), gbc2);
	}

	/**
	 * Metodo responsavel por retornar o painel de pesquisa.
	 *
	 * @return panel de pesquisa
	 */
	private JPanel getPanelSearch() {

		// Built only once. initialize calls this, so fieldSearch and buttonSearch exist from
		// construction on, which prepareVOSearch and cleanFieldSearch rely on.
		if (panelSearch == null) {

			panelSearch = new JPanel();

			GridBagLayout gbl = new GridBagLayout();
			gbl.columnWidths = new int[] { 450, 100};
			panelSearch.setLayout(gbl);

			GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(1, 0, 1, 3));
			gbc1.fill = GridBagConstraints.HORIZONTAL;
			gbc1.weightx = 1;
			panelSearch.add(getFieldSearch(), gbc1);

			GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(1, 0, new Insets(1, 0, 1, 3));
			panelSearch.add(getButtonSearch(), gbc2);
		}
		return panelSearch;
	}

	/**
	 * Metodo responsavel por retornar o campo de pesquisa.
	 *
	 * @return field de pesquisa
	 */
	public Component getFieldSearch() {

		if (fieldSearch == null) {
			fieldSearch = new JTextField();
		}
		return fieldSearch;
	}

	/**
	 * Metodo responsavel por retornar o botao de pesquisar
	 *
	 * @return botao responsavel por executar uma acao
	 */
	private JButton getButtonSearch() {

		if (buttonSearch == null) {
			buttonSearch = new JButton(BundleUtil.getString("ipass.label.search"));
			buttonSearch.setIcon(new ImageIcon(getClass().getResource("/images/btn_search.png")));
			buttonSearch.addActionListener(new ActionListener() {

				/** Realiza a pesquisa por determinado tipo de log de acordo com os parametros informados.
				 * Recarrega a tabela de log types. */
				@Override
				public void actionPerformed(final ActionEvent e) {

					// This runs on the event dispatch thread and loadData returns only after the
					// response is handled, so the wait cursor stays for the whole load.
					logTypeDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					LogType type = (LogType) prepareVOSearch();
					loadData(type, true);
					logTypeDialog.setCursor(Cursor.getDefaultCursor());
				}
			});
		}

		return buttonSearch;
	}

	/**
	 * Metodo responsavel por retornar o scroll da tabela.
	 *
	 * @return scroll da tabela
	 */
	private JScrollPane getScrollPane() {

		if (scrollPane == null) {

			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getLogTypeTable());
		}
		return scrollPane;
	}

	/**
	 * Metodo responsavel por retonar a tabela de typelogs.
	 *
	 * @return tabela de typelogs
	 */
	public LogTypeTable getLogTypeTable() {

		if (table == null) {
			table = new LogTypeTable(new ArrayList<LogType>(), logTypeDialog);
		}
		return table;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void refreshTable(final Object obj) {
		// obj must be a List; the element type is not checked at this cast.
		table.getLogTypeTableModel().setList((List<LogType>) obj);
	}

	/**
	 * Metodo responsabel por instanciar um objeto log type.
	 *
	 * @return objeto log type. 
	 * */
	@Override
	public Object prepareVOSearch() {

		String search = CommonGuiUtil.getPatternLike(fieldSearch.getText());

		// The same pattern goes into the first four arguments; the last stays null.
		return new LogType(search, search, search, search, null);
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void loadData(final Object filter) {
		loadData(filter, false);
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void loadData(final Object filter, final boolean useSearch) {

		// With useSearch the request carries an empty LogType, so no typed text is sent and the
		// rows are filtered locally below. Otherwise filter is sent as given.
		int command = 2;
		Package response = new Package();

		if (useSearch) {
			command = 5;
			response = SocketDispatcher.request(new LogType(), command);
		} else {
			response = SocketDispatcher.request(filter, command);
		}

		// Whatever the outcome, the list card is brought to the front and the title reset after
		// the response is processed.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.menu.crud.typeLogs", false);

		((CardLayout) logTypeDialog.getStackPanel().getLayout()).first(logTypeDialog.getStackPanel());
		logTypeDialog.setTitle(BundleUtil.getString("ipass.logtypepanellist.title.logtype.list"));

		if (isCorrect) {

			if (useSearch) {

				ArrayList<LogType> list = new ArrayList<LogType>();

				// When the response is correct in search mode, its object is cast to an ArrayList
				// of LogType.
				ArrayList<LogType> logTypes = (ArrayList<LogType>) response.getObject();
				LogTypeProperties typeProperties;
				for (LogType logType : logTypes) {
					LogTypePropertiesList propertiesList = new LogTypePropertiesList();
					// The labels compared below come from local properties looked up by type id,
					// not from the response.
					typeProperties = propertiesList.getLogTypeProperties(logType.getTypeId().intValue());

					// Case-insensitive substring match. Pattern.quote makes regex characters
					// literal, so "a.b" matches only "a.b". Empty text matches every label.
					String search = new StringBuilder("(?i).*").append(Pattern.quote(fieldSearch.getText())).append(".*").toString();
					// NFD splits an accented letter into a base letter and a mark, and the mark is
					// then dropped: "Ação" becomes "Acao". The typed text is not normalized, so
					// accented letters in it match no label.
					String description = Normalizer.normalize(BundleUtil.getLogType(typeProperties.getDescription()), Normalizer.Form.NFD);
					description = description.replaceAll("[^\\p{ASCII}]", "");

					String details = Normalizer.normalize(BundleUtil.getLogType(typeProperties.getLogDetail()), Normalizer.Form.NFD);
					details = details.replaceAll("[^\\p{ASCII}]", "");

					String title = Normalizer.normalize(BundleUtil.getLogType(typeProperties.getTitle()), Normalizer.Form.NFD);
					title = title.replaceAll("[^\\p{ASCII}]", "");

					// The severity text is read as hexadecimal: "a" gives 10 and "10" gives 16. A
					// non-hex value throws NumberFormatException.
					String severity = Normalizer.normalize(BundleUtil.getString(LogSeverityEnum.fromValue(Integer.parseInt(typeProperties.getSeverity().toString(), 16)).getLabel()), Normalizer.Form.NFD);
					severity = severity.replaceAll("[^\\p{ASCII}]", "");

					// A row is kept if any one of the four labels matches.
					if (description.matches(search)
							|| details.matches(search)
							|| title.matches(search)
							|| severity.matches(search)) {
						list.add(logType);
					}
				}
				// Results go to the dialog's panel list, not necessarily to this instance.
				logTypeDialog.getPanelList().refreshTable(list);
			} else {
				logTypeDialog.getPanelList().refreshTable(response.getObject());	
			}
		} else {
			// On a failed response the table is emptied rather than keeping the old rows.
			logTypeDialog.getPanelList().refreshTable(new ArrayList<LogType>());
		}
	}

	public void cleanFieldSearch() {
		fieldSearch.setText("");
	}
}
