/*
 * Uses the same in-memory scheme as the other home but with its own map, so accounts created here
 * are found only here and one number may exist once in each home.
 */
package org.objectweb.jonas_gen.eb;

import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;

import org.objectweb.jonas_ejb.container.JHome;

/**
 * Home of the account bean: keeps each account under its number, the primary key, in the
 * server's memory.
 */
public class JOnASAccountImpl_408171955Home extends JHome implements eb.AccountHome
{
	public JOnASAccountImpl_408171955Home() {
		super(eb.AccountHome.class, eb.Account.class, java.lang.Integer.class);
	}

	/**
	 * The lock makes the check and the put one step, so a duplicate number gets
	 * DuplicateKeyException instead of overwriting the stored account.
	 */
	public synchronized eb.Account create(final int number, final String customer,
	final double balance) throws CreateException {
		if (entities.containsKey(number)) {
			throw new DuplicateKeyException("account " + number + " already exists");
		}
		final JOnASAccountImpl_408171955Remote account =
		new JOnASAccountImpl_408171955Remote(this, number, customer, balance);
		entities.put(number, account);
		return account;
	}

	public eb.Account findByNumber(final int number) throws FinderException {
		// The int is boxed to Integer, so findByNumber(n) and findByPrimaryKey(n) reach the same
		// entry.
		return (eb.Account) find(number);
	}

	public eb.Account findByPrimaryKey(final java.lang.Integer primaryKey) throws FinderException {
		return (eb.Account) find(primaryKey);
	}

	public Enumeration findAllAccounts() throws FinderException {
		return findAll();
	}
}
