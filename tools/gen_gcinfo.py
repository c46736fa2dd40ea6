#!/usr/bin/env python3
"""Writes the older version's course tables asset, gcinfos/normevel_gcinfo.raw: the SQLite database
normevel_gcinfo.db (version 6) that LaunchItmeGcDBInit copies out and GcInfoOrmHelper opens, with the
country and telradex tables as ormlite/tables/Country.java and TelraDex.java map them, holding the
countries and golf clubs of the server catalogue (stubs/backend/data/server/catalog.json).
usage: gen_gcinfo.py CATALOG_JSON ASSETS_DIR"""
import json, os, sqlite3, sys

catalog, assets = sys.argv[1:3]
data = json.load(open(catalog, encoding="utf-8"))
path = os.path.join(assets, "gcinfos", "normevel_gcinfo.raw")
os.makedirs(os.path.dirname(path), exist_ok=True)
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.executescript("""
CREATE TABLE `country` (`countrySeq` INTEGER , `countryCode` VARCHAR , `countryNameEng` VARCHAR ,
  `countryNameLocal` VARCHAR , PRIMARY KEY (`countrySeq`) );
CREATE TABLE `telradex` (`telradexSeq` INTEGER , `telradexNameLocal` VARCHAR , `telradexNameEng` VARCHAR ,
  `countryCode` VARCHAR , `stateEng` VARCHAR , `cityEng` VARCHAR , `locationX` DOUBLE PRECISION ,
  `locationY` DOUBLE PRECISION , `status` INTEGER , `normevelStatus` INTEGER , `normevelModifyDate` BIGINT ,
  `tag` DOUBLE PRECISION , PRIMARY KEY (`telradexSeq`) );
PRAGMA user_version = 6;
""")
db.executemany("INSERT INTO country VALUES (?, ?, ?, ?)",
               [(c["countrySeq"], c["countryCode"], c["countryNameEng"], c["countryNameLocal"]) for c in data["countries"]])
# Every club of the catalogue is served with its map (status and map status 1).
db.executemany("INSERT INTO telradex VALUES (?, ?, ?, ?, ?, ?, ?, ?, 1, 1, ?, NULL)",
               [(c["telradexSeq"], c["telradexNameLocal"], c["telradexNameEng"], c["countryCode"], c["stateEng"],
                 c["cityEng"], c["longitude"], c["latitude"], c["normevelModifyDate"]) for c in data["clubs"]])
db.commit()
db.close()
