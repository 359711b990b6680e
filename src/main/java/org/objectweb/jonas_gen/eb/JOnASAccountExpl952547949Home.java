/*
 * Keeps accounts in the inherited entities map under their boxed numbers. create adds them and the
 * finders read them back by number or by key, so each later find returns the very object that
 * create made.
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
public class JOnASAccountExpl952547949Home extends JHome
    implements eb.AccountHome
{
    public JOnASAccountExpl952547949Home()
    {
        super(eb.AccountHome.class, eb.Account.class, java.lang.Integer.class);
    }

    /**
     * Synchronized so that the containsKey check and the put act as one step; otherwise two
     * creates for one number could both pass the check, and the second would replace the first.
     */
    public synchronized eb.Account create(int number, java.lang.String customer, double balance)
        throws CreateException
    {
        if(entities.containsKey(number))
            throw new DuplicateKeyException("account " + number + " already exists");
        JOnASAccountExpl952547949Remote account = new JOnASAccountExpl952547949Remote(this, number, customer, balance);
        entities.put(number, account);
        return account;
    }

    public eb.Account findByNumber(int number)
        throws FinderException
    {
        return (eb.Account)find(number);
    }

    public eb.Account findByPrimaryKey(java.lang.Integer primaryKey)
        throws FinderException
    {
        return (eb.Account)find(primaryKey);
    }

    public Enumeration findAllAccounts()
        throws FinderException
    {
        return findAll();
    }
}
