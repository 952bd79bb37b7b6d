package com.brivonix.gigautil.util;

import java.util.ArrayList;
import java.util.List;

public class ControllerDefVal{

	private String minVal;
	private String maxVal;
	private String defVal;
	private String idField;
	private String enabled;
	private int size;
	
	/**
	 * Método construtor - cria uma instância contendo os atributos
	 * ID do Campo, Valor Padrão, Mínimo, Máximo e Campo Habilitado
	 * 
	 * @param idField	O ID do Campo
	 * @param defVal	Valor Padrão
	 * @param minVal 	Mínimo
	 * @param maxVal	Máximo
	 * @param enabled	Indica se o campo está Habilitado
	 * @param size		Tamanho da String
	 */
	public ControllerDefVal(String idField, String defVal,
			                    String minVal, String maxVal, String enabled,int size) {
		this.minVal = minVal;
		this.maxVal = maxVal;
		this.defVal = defVal;
		this.idField = idField;
		this.enabled = enabled;
		this.size = size;
	}
	
	/**
	 * Método construtor - cria uma instância contendo o atributo ID do Campo.
	 * @param idField	O ID do campo
	 */
	public ControllerDefVal(String idField) {
		this.idField = idField;
	}
	
	
	/**
	 * Obtem o mínimo valor possível para uma entrada da configuração
	 * @return	String contendo o mínimo valor
	 */
	public String getMinVal() {
		return minVal;
	}
	
	/**
	 * Altera o mínimo valor possível para uma entrada da configuração
	 * @param minVal O valor a ser inserido
	 */
	public void setMinVal(String minVal) {
		this.minVal = minVal;
	}
	
	/**
	 * Obtem o máximo valor possível para uma entrada da configuração
	 * @return	String contendo o máximo valor
	 */
	public String getMaxVal() {
		return maxVal;
	}
	
	/**
	 * Altera o máximo valor possível para uma entrada da configuração
	 * @param maxVal O valor a ser inserido
	 */
	public void setMaxVal(String maxVal) {
		this.maxVal = maxVal;
	}
	
	/**
	 * Obtem o valor padrão de uma entrada da configuração
	 * @return String contendo o valor padrão
	 */
	public String getDefVal() { 
		return defVal;
	}
	
	/**
	 * Altera o valor padrão de uma entrada da configuração
	 * @param defVal O valor padrão a ser inserido
	 */
	public void setDefVal(String defVal) {
		this.defVal = defVal;
	}
	
	/**
	 * Altera o ID do campo da configuração
	 * @param idField O ID do campo a ser inserido
	 */
	public void setIdField(String idField) {
		this.idField = idField;
	}
	
	/**
	 * Obtém o ID do campo da configuração
	 * @return O id do Campo
	 */
	public String getIdField() {
		return idField;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idField == null) ? 0 : idField.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ControllerDefVal other = (ControllerDefVal) obj;
		if (idField == null) {
			if (other.idField != null)
				return false;
		} else if (!idField.equals(other.idField))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return idField;
	}
	
	/**
	 * Altera o campo da configuração habilitado
	 * @param disable habilitado a ser inserido
	 */
	public void setDisable(String disable) {
		this.enabled = disable;
	}
	
	/**
	 * Obtém o campo habilitado da configuração
	 * @return O Campo habilitado
	 */
	public String getDisable(){
		return enabled;
	}
			
	/**
	 * Obtem a lista de todos os defaults de uma configuração
	 * @return List contendo os defaults de uma configuração
	 */
	public static List<ControllerDefVal> getDefaults(){
		
		List<ControllerDefVal> defs = new ArrayList<ControllerDefVal>();
		
		// ID Controladora - Valor Padrão - Mínimo - Máximo - Habilitado - Tamanho
		defs = new ArrayList<ControllerDefVal>();
		defs.add( new ControllerDefVal("_1","123456","000000","999999","1234",3));
		defs.add( new ControllerDefVal("_2","1","1","65534","1234",2));
		defs.add( new ControllerDefVal("_3","192.168.1.108","","","1234",4));
		defs.add( new ControllerDefVal("_4","34567","0","65535","1234",2));
		defs.add( new ControllerDefVal("_5","0","0","1","34",1));	
		defs.add( new ControllerDefVal("_6","3","1","655","1234",2));
		defs.add( new ControllerDefVal("_7","0","0","254","1234",1));
		defs.add( new ControllerDefVal("_10","15","0","254","1234",1));
		defs.add( new ControllerDefVal("_11","1","0","1","1234",1));
		defs.add( new ControllerDefVal("_12","1","0","1","1234",1));
		defs.add( new ControllerDefVal("_13","1","0","1","1",1));
		defs.add( new ControllerDefVal("_14","1","0","1","1",1));	
		defs.add( new ControllerDefVal("_15","1","0","1","1",1));
		defs.add( new ControllerDefVal("_16","0","0","1","1234",1));
		defs.add( new ControllerDefVal("_17","0","0","1","1234",1));
		for(int i = 18;i <= 20;i++)
			defs.add( new ControllerDefVal("_"+(new Integer(i).toString()),"1","0","1","1",1));
		defs.add( new ControllerDefVal("_21","0","0","1","1234",1));
		for(int i = 22;i <= 28;i++)
			defs.add( new ControllerDefVal("_"+(new Integer(i).toString()),"1","0","1","1",1));
		defs.add( new ControllerDefVal("_29","0","0","1","1234",1));
		for(int i = 30;i <= 33;i++)
			defs.add( new ControllerDefVal("_"+(new Integer(i).toString()),"0","0","254","1",1));
		defs.add( new ControllerDefVal("_34","4","1","9","1234",1));
		defs.add( new ControllerDefVal("_35","1","0","4294967295","3",4));
		defs.add( new ControllerDefVal("_36","7B775E5376","0","","3",5));
		defs.add( new ControllerDefVal("_37","0","0","0","",1));
		defs.add( new ControllerDefVal("_38","0","0","0","2",1));
		defs.add( new ControllerDefVal("_39","1","0","1","2",1));
		boolean disableAdvanced = Boolean.parseBoolean(BundleUtil.getString("ipass.controller.disable.advanced"));

		if( disableAdvanced ){
			defs.add( new ControllerDefVal("_40","3","100","65500","1234",2));
			defs.add( new ControllerDefVal("_41","3","100","65500","1",2));	
			defs.add( new ControllerDefVal("_42","3","100","65500","1",2));
			defs.add( new ControllerDefVal("_43","3","100","65500","1",2));
			for(int i = 44;i <= 103;i++)
				defs.add( new ControllerDefVal("_"+(new Integer(i).toString()),"3","100","65500","",2));
			defs.add( new ControllerDefVal("_104","0","0","254","1234",1));
			defs.add( new ControllerDefVal("_105","0","0","254","1",1));	
			defs.add( new ControllerDefVal("_106","0","0","254","1",1));
			defs.add( new ControllerDefVal("_107","0","0","254","1",1));
			for(int i = 108;i <= 167;i++)
				defs.add( new ControllerDefVal("_"+(new Integer(i).toString()),"0","0","254","",1));
		}else{
			defs.add( new ControllerDefVal("_40","3","100","65500","1234",2));
			defs.add( new ControllerDefVal("_41","3","100","65500","134",2));
			defs.add( new ControllerDefVal("_42","3","100","65500","134",2));
			defs.add( new ControllerDefVal("_43","3","100","65500","134",2));
			for(int i = 44;i <= 103;i++)
				defs.add( new ControllerDefVal("_"+(new Integer(i).toString()),"3","100","65500","1234",2));
			defs.add( new ControllerDefVal("_104","0","0","254","1234",1));
			defs.add( new ControllerDefVal("_105","0","0","254","134",1));	
			defs.add( new ControllerDefVal("_106","0","0","254","134",1));
			defs.add( new ControllerDefVal("_107","0","0","254","134",1));
			for(int i = 108;i <= 167;i++)
				defs.add( new ControllerDefVal("_"+(new Integer(i).toString()),"0","0","254","1234",1));
		}

		defs.add( new ControllerDefVal("_168","1","0","655","34",2));
		defs.add( new ControllerDefVal("_169","0","0","1","234",1));
		defs.add( new ControllerDefVal("_170","0","0","1","1234",1));
		defs.add( new ControllerDefVal("_171","12","1","63","3",1));	
		defs.add( new ControllerDefVal("_172","16","0","63","3",1));
		defs.add( new ControllerDefVal("_173","20","0","63","3",1));
		defs.add( new ControllerDefVal("_174","0","0","1","3",1));
		defs.add( new ControllerDefVal("_175","1","1","10","1",1));
		defs.add( new ControllerDefVal("_176","00:0D:0E:01:02:03","","","1234",6));
		defs.add( new ControllerDefVal("_177","192.168.1.1","","","1234",4));	
		defs.add( new ControllerDefVal("_178","255.255.255.0","","","1234",4));
		defs.add( new ControllerDefVal("_179","8.8.8.8","","","1234",4));
		defs.add( new ControllerDefVal("_180","0","","","1234",1));	
		defs.add( new ControllerDefVal("_181","0","0","1","1234",1));
		defs.add( new ControllerDefVal("_182","controladora","","","1234",16));
		defs.add( new ControllerDefVal("_183","giga","","","1234",16));
		defs.add( new ControllerDefVal("_184","master","","","1234",16));
		return defs;
	}

	/**
	 * Altera o tamanho do máximo valor possível para o campo.
	 * @param size O tamanho do máximo valor possível de um campo
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Obtém o tamanho do máximo valor possível de um campo.
	 * @return O tamanho do valor máximo
	 */
	public int getSize() {
		return size;
	}	

}
