/*
 * Maps one row of rules_severity, attaching a severity number to a rule id. Each row has its own
 * id, declared with the RULES_SEVERITY_SEQ generator. All three values start null and are plain
 * numbers with no checks.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name="rules_severity")
public class RulesSeverity implements Serializable{

	private static final long serialVersionUID = 170873092024859584L;
	
	@Id
	@SequenceGenerator(name = "RULES_SEVERITY_SEQ")
	@Column(name = "rule_severity_id")
	private Number ruleSeverityId = null;
	
	@Column(name="rule_id")
	private Number ruleId = null;
	
	@Column(name="severity")
	private Number severity = null;

	public Number getRuleSeverityId() {
		return ruleSeverityId;
	}

	public void setRuleSeverityId(Number ruleSeverityId) {
		this.ruleSeverityId = ruleSeverityId;
	}

	public Number getRuleId() {
		return ruleId;
	}

	public void setRuleId(Number ruleId) {
		this.ruleId = ruleId;
	}

	public Number getSeverity() {
		return severity;
	}

	public void setSeverity(Number severity) {
		this.severity = severity;
	}
	

	
}
