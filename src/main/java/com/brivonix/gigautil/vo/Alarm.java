package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Object value for alarm.
 * 
 */
@Entity
@Table(name = "alarms")
public class Alarm implements Serializable, Cloneable {

    private static final long serialVersionUID = -3986770180250962118L;
    @Id
    @SequenceGenerator(name = "ALARMS_SEQ")
    @Column(name = "alarm_id")
    private Number alarmId = null;
    @Column(name = "date_begin")
    private Date dateBegin = null;
    @Column(name = "date_end")
    private Date dateEnd = null;
    private String message = null;
    @Column(name = "time_repeat")
    private Number timeRepeat = null;

    @Column(name = "operator_id")
    private Number operatorId = null;

    /**
     * Not persisted: only operatorId is stored. The Operator object must be filled in by whoever
     * loads the alarm.
     */
    @Transient
    private Operator operator = null;

    /**
     * Method 'getOperator'.
     * 
     * @return the operator
     */
    public Operator getOperator() {
        return operator;
    }

    /**
     * Method 'setOperator'.
     * 
     * @param operator
     *            the operator to set
     */
    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    /**
     * Method 'getOperatorId'.
     * 
     * @return the operatorId
     */
    public Number getOperatorId() {
        return operatorId;
    }

    /**
     * Method 'setOperatorId'.
     * 
     * @param operatorId
     *            the operatorId to set
     */
    public void setOperatorId(Number operatorId) {
        this.operatorId = operatorId;
    }

    public Alarm() {
    }

    /**
     * The dateFinal argument goes into dateEnd. operatorId and operator stay null until set.
     */
    public Alarm(Number alarmId, Date dateBegin, Date dateFinal, String message, Number timeRepeat) {
        this.alarmId = alarmId;
        this.dateBegin = dateBegin;
        this.dateEnd = dateFinal;
        this.message = message;
        this.timeRepeat = timeRepeat;
    }

    /**
     * Method 'getAlarmId'.
     * 
     * @return Number
     */
    public Number getAlarmId() {
        return this.alarmId;
    }

    /**
     * Method 'setAlarmId'.
     * 
     * @param alarmId
     */
    public void setAlarmId(Number alarmId) {
        this.alarmId = alarmId;
    }

    /**
     * Method 'getDateBegin'.
     * 
     * @return Date
     */
    public Date getDateBegin() {
        return this.dateBegin;
    }

    /**
     * Method 'setDateBegin'.
     * 
     * @param dateBegin
     */
    public void setDateBegin(Date dateBegin) {
        this.dateBegin = dateBegin;
    }

    /**
     * Method 'getDateEnd'.
     * 
     * @return Date
     */
    public Date getDateEnd() {
        return this.dateEnd;
    }

    /**
     * Method 'setDateEnd'.
     * 
     * @param dateFinal
     */
    public void setDateEnd(Date dateFinal) {
        this.dateEnd = dateFinal;
    }

    /**
     * Method 'getMessage'.
     * 
     * @return String
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Method 'setMessage'.
     * 
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Method 'getTimeRepeat'.
     * 
     * @return Number
     */
    public Number getTimeRepeat() {
        return this.timeRepeat;
    }

    /**
     * Method 'setTimeRepeat'.
     * 
     * @param timeRepeat
     */
    public void setTimeRepeat(Number timeRepeat) {
        this.timeRepeat = timeRepeat;
    }

    /**
     * Method 'getSerialversionuid'.
     * 
     * @return long
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Builds a new Alarm through the constructor instead of super.clone(). Fields are copied by
     * reference, so the clone shares the same Date and Operator instances as this alarm. Changing
     * a Date through one alarm is visible through the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Alarm alarm = new Alarm(this.alarmId, this.dateBegin, this.dateEnd, this.message, this.timeRepeat);
        alarm.setAlarmId(this.alarmId);
        alarm.setOperatorId(this.operatorId);
        alarm.setOperator(this.operator);

        return alarm;
    }

}
