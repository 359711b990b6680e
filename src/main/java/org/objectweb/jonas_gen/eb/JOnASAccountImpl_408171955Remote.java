/*
 * Holds one account's fields, read and written in place. The number is final because it is also
 * the primary key the home stores the account under, and changing it would part the two.
 */
package org.objectweb.jonas_gen.eb;

import org.objectweb.jonas_ejb.container.JEntityRemote;
import org.objectweb.jonas_ejb.container.JHome;

/**
 * One account bean instance: its number, which is also its primary key, its customer and its
 * balance.
 */
public class JOnASAccountImpl_408171955Remote extends JEntityRemote implements eb.Account
{
	private final int number;
	private String customer;
	private double balance;

	public JOnASAccountImpl_408171955Remote(final JHome home, final int number,
	final String customer, final double balance) {
		// Boxing gives getPrimaryKey an Integer equal to the home's map key.
		super(home, java.lang.Integer.valueOf(number));
		this.number = number;
		this.customer = customer;
		this.balance = balance;
	}

	public int getNumber() {
		return number;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(final String customer) {
		this.customer = customer;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(final double balance) {
		this.balance = balance;
	}
}
