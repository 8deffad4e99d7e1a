package ixvelio.app.remove.repository.room;

import android.content.Context;

import app.database.tasks.LutItemDao;
import app.database.tasks.SchemaOpenCallback;
import app.database.tasks.TypeSwitchHolder;

import h8.h_2;
import h8.n_2;
import h8.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l8.d_2;

/**
 * Room database with the EnhanceVideoTask and LUTItem tables. Each DAO is created lazily, once per
 * database instance.
 */
public final class IxveLioDatabase_Impl extends IxveLioDatabase {
    public volatile TypeSwitchHolder enhanceVideoTaskDao;
    public volatile LutItemDao lutItemDao;

    @Override
    public final n_2 d() {
        return new n_2(this, new HashMap(0), new HashMap(0), "EnhanceVideoTask", "LUTItem");
    }

    @Override
    public final d_2 e(h_2 configuration) {
        // The two hex strings are the schema identity hashes that are checked when the database
        // opens. They must change whenever the schema changes.
        t_2 roomOpenHelper = new t_2(configuration, new SchemaOpenCallback(this), "74ed94b23b8fc1a496da7ac71591d31a", "32170dec30839d1b0672f4956e15a4b9");
        Context context = configuration.a;
        String str = configuration.b;
        l8.b_2 helperConfig = new l8.b_2(context, str, roomOpenHelper, false, false);
        return configuration.c.e(helperConfig);
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        // No auto-migrations are supplied.
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        // Each DAO is registered with no required type converters.
        hashMap.put(TypeSwitchHolder.class, Collections.emptyList());
        hashMap.put(LutItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final LutItemDao lutItemDao() {
        LutItemDao instance;
        // Double-checked locking on a volatile field. The fast path skips the lock, and the second
        // check under the lock stops two threads from each creating a DAO.
        if (this.lutItemDao != null) {
            return this.lutItemDao;
        }
        synchronized (this) {
            if (this.lutItemDao == null) {
                this.lutItemDao = new LutItemDao(this);
            }
            instance = this.lutItemDao;
        }
        return instance;
    }

    @Override
    public final TypeSwitchHolder enhanceVideoTaskDao() {
        TypeSwitchHolder instance;
        if (this.enhanceVideoTaskDao != null) {
            return this.enhanceVideoTaskDao;
        }
        synchronized (this) {
            if (this.enhanceVideoTaskDao == null) {
                this.enhanceVideoTaskDao = new TypeSwitchHolder(this);
            }
            instance = this.enhanceVideoTaskDao;
        }
        return instance;
    }
}
