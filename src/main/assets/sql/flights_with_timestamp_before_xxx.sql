select _id from Flight where timestamp < ?
