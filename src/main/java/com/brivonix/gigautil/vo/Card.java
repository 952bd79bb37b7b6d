package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.enumerator.AccessModeCardEnum;
import com.brivonix.gigautil.util.ByteUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persistent class for the cards database table.
 * 
 */
@XStreamAlias("card")
@Entity
@Table(name = "cards")
public class Card implements Serializable {

    private static final long serialVersionUID = -2093764115096065715L;
    @Id
    @Column(name = "card_id")
    @SequenceGenerator(name = "CARDS_SEQ")
    private Number cardId;
    @Column(name = "tag_id")
    private String tagId;
    @Column(name = "type_card")
    private String typeCard;
    @Column(name = "user_id")
    private Number userId;
    @Column(name = "panic_char")
    private String panicChar;
    @Column(name = "user_number")
    private Number userNumber;
    @Column(name = "access_mode")
    private Number accessMode;
    /**
     * Nullable Boolean, so unset stays distinct from false.
     */
    @Column(name = "first")
    private Boolean first;

    public Card(Number cardId, String tagId, String typeCard, Number userId, String panicChar, Number userNumber,
            Number accessMode, Boolean first) {
        this.cardId = cardId;
        this.tagId = tagId;
        this.typeCard = typeCard;
        this.userId = userId;
        this.panicChar = panicChar;
        this.userNumber = userNumber;
        this.accessMode = accessMode;
        this.first = first;
    }

    /**
     * Marks the card for deletion in memory only. It is not stored.
     */
    @Transient
    private boolean remove = false;

    /**
     * Keeps the previous userNumber so a change can still refer to the old value. It is not
     * stored.
     */
    @Transient
    private Number oldUserNumber;

    @Transient
    private Number credit;

    @Transient
    private String accessWord;

    @Transient
    private Date startDate;

    @Transient
    private Date endDate;

    @Transient
    private Number controllerId;

    /**
     * Constructs a Card instance
     */
    public Card() {
        // no action required
    }

    /**
     * Method 'getCardId'.
     *
     *
     * @return Number
     */
    public Number getCardId() {
        return this.cardId;
    }

    /**
     * Method 'setCardId'.
     *
     * @param cardId
     */
    public void setCardId(Number cardId) {
        this.cardId = cardId;
    }

    /**
     * Method 'getTagId'.
     *
     *
     * @return String
     */
    public String getTagId() {
        return this.tagId;
    }

    /**
     * Method 'setTagId'.
     *
     * @param tagId
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Method 'getTypeCard'.
     *
     *
     * @return String
     */
    public String getTypeCard() {
        return this.typeCard;
    }

    /**
     * Method 'setTypeCard'.
     *
     * @param typeCard
     */
    public void setTypeCard(String typeCard) {
        this.typeCard = typeCard;
    }

    /**
     * Method 'getUserId'.
     *
     * @return Number
     */

    public Number getUserId() {
        return this.userId;
    }

    /**
     * Method 'setUserId'.
     *
     * @param userId
     */
    public void setUserId(Number userId) {
        this.userId = userId;
    }

    /**
     * Method 'getPanicChar'.
     *
     * @return String
     */

    public String getPanicChar() {
        return this.panicChar;
    }

    /**
     * Method 'setPanicChar'.
     *
     * @param panicChar
     */
    public void setPanicChar(String panicChar) {
        this.panicChar = panicChar;
    }

    /**
     * @return the remove
     */
    public boolean isRemove() {
        return this.remove;
    }

    /**
     * @param remove
     *            the remove to set
     */
    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    /**
     * @return the userNumber
     */
    public Number getUserNumber() {
        return this.userNumber;
    }

    /**
     * @param userNumber
     *            the userNumber to set
     */
    public void setUserNumber(Number userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * @return the accessMode
     */
    public Number getAccessMode() {
        return this.accessMode;
    }

    /**
     * @param accessMode
     *            the accessMode to set
     */
    public void setAccessMode(Number accessMode) {
        this.accessMode = accessMode;
    }

    /**
     * Method 'getAccessModeLabel'.
     * 
     * @return String
     */
    public String getAccessModeLabel() {
        String label = "";
        // Falls back to an empty string when fromValue finds no matching enum constant, so callers
        // never get null.
        final AccessModeCardEnum u = AccessModeCardEnum.fromValue(this.accessMode);
        if (u != null) {
            label = u.getLabel();
        }
        return label;
    }

    /**
     * @return the first
     */
    public Boolean getFirst() {
        return this.first;
    }

    /**
     * @param first
     *            the first to set
     */
    public void setFirst(Boolean first) {
        this.first = first;
    }

    /**
     * @return the oldUserNumber
     */
    public Number getOldUserNumber() {
        return this.oldUserNumber;
    }

    /**
     * @param oldUserNumber
     *            the oldUserNumber to set
     */
    public void setOldUserNumber(Number oldUserNumber) {
        this.oldUserNumber = oldUserNumber;
    }

    /**
     * @return the accessWord
     */
    public String getAccessWord() {
        return this.accessWord;
    }

    /**
     * @param accessWord
     *            the accessWord to set
     */
    public void setAccessWord(String accessWord) {
        this.accessWord = accessWord;
    }

    /**
     * @return the credit
     */
    public Number getCredit() {
        return this.credit;
    }

    /**
     * @param credit
     *            the credit to set
     */
    public void setCredit(Number credit) {
        this.credit = credit;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return this.startDate;
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public Date getEndDate() {
        return this.endDate;
    }

    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the controllerId
     */
    public Number getControllerId() {
        return this.controllerId;
    }

    /**
     * @param controllerId
     *            the controllerId to set
     */
    public void setControllerId(Number controllerId) {
        this.controllerId = controllerId;
    }

    /**
     * Is card blocked.
     *
     * @return boolean
     */
    public boolean isBlocked() {
        boolean isBlocked = false;
        // A null accessMode counts as 0, as in setBlocked. The card counts as blocked when
        // element 0 of the 8-element array from ByteUtil is true.
        final Number mode = this.getAccessMode();
        final boolean[] bits = ByteUtil.intToBoolArray(mode == null ? 0 : mode.intValue(), 8);
        if (bits[0]) {
            isBlocked = true;
        }
        return isBlocked;
    }

    /**
     * Block or unblock the card by setting its access mode.
     *
     * @param block
     */
    public void setBlocked(Boolean block) {
        // Treats an unset access mode as 0, so a new card can be blocked or unblocked.
        if (this.getAccessMode() == null) {
            this.setAccessMode(0);
        }
        final boolean[] bits = ByteUtil.intToBoolArray(this.getAccessMode().intValue(), 8);
        // Both branches clear elements 1 to 7, so every other flag in accessMode is lost. Blocking
        // leaves only element 0 set; unblocking leaves all eight false. A null block argument
        // throws on unboxing.
        if (block) {
            bits[0] = true;
            bits[1] = false;
            bits[2] = false;
            bits[3] = false;
            bits[4] = false;
            bits[5] = false;
            bits[6] = false;
            bits[7] = false;
        } else {
            bits[0] = false;
            bits[1] = false;
            bits[2] = false;
            bits[3] = false;
            bits[4] = false;
            bits[5] = false;
            bits[6] = false;
            bits[7] = false;
        }
        this.setAccessMode(ByteUtil.boolArrayToInt(bits));
    }

    @Override
    public int hashCode() {
        // Equality may rest on cardId or on tagId alone, so no single field can feed the hash
        // consistently; all cards share one hash value.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // When either cardId is null, cards match only on tagId, and both tagIds must be non-null.
        // A card with no id and no tagId therefore equals nothing but itself.
        if (this == obj) {
            return true;
        }
        if (obj != null && obj instanceof Card) {
            if ((this.getCardId() == null && ((Card) obj).getCardId() != null)
                    || (this.getCardId() != null && ((Card) obj).getCardId() == null)
                    || (this.getCardId() == null && ((Card) obj).getCardId() == null)) {
                if (this.getTagId() != null && ((Card) obj).getTagId() != null) {
                    return this.getTagId().equals(((Card) obj).getTagId());
                } else {
                    return false;
                }
            }
            // Compares by longValue, so an Integer 5 id equals a Long 5 id.
            if (((Card) obj).getCardId().longValue() == this.getCardId().longValue()) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

}
